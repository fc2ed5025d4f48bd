package com.facebook.wearable.connectivity.iolinks

import android.bluetooth.BluetoothSocket
import com.facebook.wearable.connectivity.iolinks.api.TransportType
import com.facebook.wearable.connectivity.wifi.api.WifiType
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.net.Socket
import java.nio.ByteBuffer
import java.util.UUID

/**
 * Build a non-buffered [IOLink].
 *
 * For a buffered link, call [Socket.buildLinkWithBufferedStreams] instead.
 *
 * @param wifiType the type of WiFi used in the underlying link.
 *
 * @return a non-buffered [IOLink]
 */
fun Socket.buildLink(wifiType: WifiType): IOLink =
    buildIOLink(
        type = TransportType.WifiTcpIp,
        inputStream = inputStream,
        outputStream = outputStream,
        wifiType = wifiType
    )

/**
 * Build a fully-buffered [IOLink].
 */
@Suppress("unused")
fun Socket.buildLinkWithBufferedStreams(
    wifiType: WifiType,
    ipAddress: String,
    inputBufferSize: Int,
    outputBufferSize: Int,
): IOLink =
    buildIOLink(
        type = TransportType.WifiTcpIp,
        inputStream = BufferedInputStream(inputStream, inputBufferSize),
        outputStream = BufferedOutputStream(outputStream, outputBufferSize),
        wifiType = wifiType,
        ipAddress = ipAddress
    )

/**
 * Build a fully-buffered [IOLink] over a connected Bluetooth (L2CAP or RFCOMM) socket.
 */
fun BluetoothSocket.buildLinkWithBufferedStreams(
    inputBufferSize: Int,
    outputBufferSize: Int,
): IOLink =
    buildIOLink(
        type = TransportType.Bluetooth,
        inputStream = BufferedInputStream(inputStream, inputBufferSize),
        outputStream = BufferedOutputStream(outputStream, outputBufferSize),
    )

/**
 * Generate [LinkMetadata] from [IOLink].
 *
 * @return an instance of [LinkMetadata]
 */
fun IOLink.generateMetadata(): LinkMetadata = LinkMetadata(
    linkType = type,
    wifiType = wifiType,
    ipAddress = ipAddress,
    rxId = rxId,
    txId = txId
)

/**
 * Attaches a stream securer to an IOLink.
 */
@Suppress("unused")
fun IOLink.attachStreamSecurer(streamSecurer: IOStreamSecurer) {
    // Replaces any securer already set on this link.
    this.streamSecurer = streamSecurer
}

/**
 * Repartition a ByteBuffer with a new position and limit, but with all other information intact.
 *
 * @throws RepartitionPositionException if the resulting ByteBuffer cannot support a valid position or limit.
 */
fun ByteBuffer.repartition() {
    // A fully drained buffer (position equals limit) is reset to an empty read window, so the
    // check below sees limit below capacity and skips the copy.
    if (position() == limit()) {
        limit(0)
    }

    // if position = limit = capacity, or limit = capacity: repartition
    if (limit() == capacity()) {
        // Repartition only once the readable window reaches the end of the backing store. If the
        // unread bytes fill more than half the capacity, the source and target ranges of an
        // in-place compaction would overlap, so they are staged in a separate direct buffer first.
        // For example, with capacity 8 and 5 bytes remaining, the bytes are copied out first; with
        // 3 bytes remaining, a duplicate view is used instead.
        val original = if (remaining() > capacity() / 2) {
            // re-layout the buffer contiguously
            ByteBuffer.allocateDirect(remaining()).also {
                try {
                    it.put(this)
                } catch (e: IllegalArgumentException) {
                    throw RepartitionPositionException(e)
                }
                it.flip()
            }
        } else {
            // The duplicate shares content but has its own position and limit, so clear() below
            // does not move the window it reads from.
            duplicate()
        }

        // Rewinds to the start so the unread bytes are moved to offset 0, freeing room at the tail
        // for more input.
        clear()
        try {
            put(original)
        } catch (e: IllegalArgumentException) {
            throw RepartitionPositionException(e)
        }
        // Leaves position 0 and limit equal to the byte count, so the same unread data is readable
        // again from the front.
        flip()
    }
}

/**
 * Use [putWith] to safely operate on a buffer and have it return to its previous state once all operations are complete.
 */
@Suppress("unused")
inline fun <T> ByteBuffer.putWith(block: ByteBuffer.() -> T): T =
    try {
        // Marks the read position so the reset in finally restores it after the block has appended
        // data.
        mark()
        // Writing starts just past the readable data and may run up to capacity.
        position(limit())
        limit(capacity())
        block()
    } finally {
        // The new limit covers everything the block wrote, so the appended bytes become readable
        // along with the earlier ones. This runs even if the block throws.
        limit(position())
        reset()
    }

/**
 * Utility function to copy an existing link, but wrap its streams with [LinkTransformer]s.
 *
 * @return a copy of the [IOLink] with the given transformers applied.
 */
@Suppress("unused")
fun IOLink.transform(
    txId: UUID,
    rxId: UUID,
    newInputTransformer: LinkTransformer?,
    newOutputTransformer: LinkTransformer?,
) = object : IOLink() {
    override val txId = txId
    override val rxId = rxId
    override val type = this@transform.type
    override val inputStream = this@transform.inputStream
    override val outputStream = this@transform.outputStream
    override val wifiType = this@transform.wifiType
    override val ipAddress = this@transform.ipAddress

    override val inputTransformer = newInputTransformer
    override val outputTransformer = newOutputTransformer

    // The copy takes the new transformers but starts without a stream or securer, and link
    // switching is off.
    override val stream: IOStream? = null
    override val streamLinkSwitchingEnabled = false
    override var streamSecurer: IOStreamSecurer? = null
}

/**
 * Copy the link, but update its state to indicate whether it can participate in link switching.
 *
 * @return a copy of the [IOLink] with the given [streamLinkSwitchingEnabled] status.
 */
@Suppress("unused")
fun IOLink.transform(
    txId: UUID,
    rxId: UUID,
    newStreamLinkSwitchingEnabled: Boolean,
) = object : IOLink() {
    override val txId = txId
    override val rxId = rxId
    override val type = this@transform.type
    override val inputStream = this@transform.inputStream
    override val outputStream = this@transform.outputStream
    override val wifiType = this@transform.wifiType
    override val ipAddress = this@transform.ipAddress

    // Transformers are dropped, so only the switching flag carries the caller's choice.
    override val inputTransformer: LinkTransformer? = null
    override val outputTransformer: LinkTransformer? = null

    override val stream: IOStream? = null
    override val streamLinkSwitchingEnabled = newStreamLinkSwitchingEnabled
    override var streamSecurer: IOStreamSecurer? = null
}

/**
 * Copy one [IOLink] into another with a different [IOStreamSecurer], [IOStream], and [streamLinkSwitchingEnabled] state.
 */
internal fun IOLink.transform(
    txId: UUID,
    rxId: UUID,
    newStreamLinkSwitchingEnabled: Boolean,
    newStreamSecurer: IOStreamSecurer?,
    newStream: IOStream?,
) = object : IOLink() {
    override val txId = txId
    override val rxId = rxId
    override val type = this@transform.type
    override val inputStream = this@transform.inputStream
    override val outputStream = this@transform.outputStream
    override val wifiType = this@transform.wifiType
    override val ipAddress = this@transform.ipAddress

    // Transformers are always dropped here; the stream and securer come from the caller.
    override val inputTransformer: LinkTransformer? = null
    override val outputTransformer: LinkTransformer? = null

    override val stream = newStream
    override val streamLinkSwitchingEnabled = newStreamLinkSwitchingEnabled
    override var streamSecurer = newStreamSecurer
}
