/*
 * Describes one transport link: its rx and tx ids, transport type, raw streams, optional WiFi
 * details, optional stream transformers, an attached IOStream and securer, and whether link
 * switching is allowed. Implementations are anonymous objects, and copy builds a new one with any
 * subset of fields replaced and the rest taken from the receiver.
 */
package com.facebook.wearable.connectivity.iolinks

import com.facebook.wearable.connectivity.iolinks.api.TransportType
import com.facebook.wearable.connectivity.wifi.api.WifiType
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

/**
 * Transport information for an IoLink.
 *
 * Contains streams, type information, etc. for the underlying hardware.
 */
abstract class IOLink {
    abstract val txId: UUID?
    abstract val rxId: UUID?
    abstract val type: TransportType
    abstract val inputStream: InputStream
    abstract val outputStream: OutputStream
    abstract val wifiType: WifiType?
    abstract val ipAddress: String?
    abstract val inputTransformer: LinkTransformer?
    abstract val outputTransformer: LinkTransformer?
    abstract val stream: IOStream?
    abstract val streamLinkSwitchingEnabled: Boolean
    /**
     * This is the only var member, so a securer can be attached after the link is built; copy
     * takes its current value as the new link's default.
     */
    abstract var streamSecurer: IOStreamSecurer?

    fun copy(
        txId: UUID? = this.txId,
        rxId: UUID? = this.rxId,
        type: TransportType = this.type,
        inputStream: InputStream = this.inputStream,
        outputStream: OutputStream = this.outputStream,
        wifiType: WifiType? = this.wifiType,
        ipAddress: String? = this.ipAddress,
        inputTransformer: LinkTransformer? = this.inputTransformer,
        outputTransformer: LinkTransformer? = this.outputTransformer,
        streamSecurer: IOStreamSecurer? = this.streamSecurer,
        stream: IOStream? = this.stream,
        streamLinkSwitchingEnabled: Boolean = this.streamLinkSwitchingEnabled,
    ): IOLink = object : IOLink() {
        // Each override takes the copy parameter, so the new link shares the receiver's stream
        // objects unless replacements are passed; nothing is wrapped.
        override val txId = txId
        override val rxId = rxId
        override val type = type
        override val inputStream = inputStream
        override val outputStream = outputStream
        override val wifiType = wifiType
        override val ipAddress = ipAddress

        override val inputTransformer = inputTransformer
        override val outputTransformer = outputTransformer

        override val stream = stream
        override val streamLinkSwitchingEnabled = streamLinkSwitchingEnabled
        // This is a var in the copy as well, so setting it later does not change the original
        // link.
        override var streamSecurer = streamSecurer
    }
}
