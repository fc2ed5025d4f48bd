/*
 * Wraps a transport's input and output streams in an anonymous IOLink carrying the given type and
 * optional Wi-Fi details. It has no ids, no transformers and no stream, so the pipeline's default
 * hooks write and deliver its bytes as they are.
 */
package com.facebook.wearable.connectivity.iolinks

import com.facebook.wearable.connectivity.iolinks.api.TransportType
import com.facebook.wearable.connectivity.wifi.api.WifiType
import java.io.InputStream
import java.io.OutputStream

/**
 * Build a plain [IOLink] over the given streams: no ids, transformers, stream or securer yet.
 */
fun buildIOLink(
    type: TransportType,
    inputStream: InputStream,
    outputStream: OutputStream,
    wifiType: WifiType? = null,
    ipAddress: String? = null,
): IOLink =
    object : IOLink() {
      override val txId = null
      override val rxId = null
      override val type = type
      override val inputStream = inputStream
      override val outputStream = outputStream
      override val wifiType = wifiType
      override val ipAddress = ipAddress
      override val inputTransformer: LinkTransformer? = null
      override val outputTransformer: LinkTransformer? = null
      override val stream: IOStream? = null
      override val streamLinkSwitchingEnabled = false
      // This is the only mutable member: it starts null and a securer can be assigned after the
      // link is built.
      override var streamSecurer: IOStreamSecurer? = null
    }
