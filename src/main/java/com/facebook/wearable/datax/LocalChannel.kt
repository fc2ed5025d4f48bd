package com.facebook.wearable.datax

import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A channel this side opened to the peer's service [serviceId]. Replies arrive in [onReceived],
 * errors the service sends in [onError], and [onClosed] runs once when the channel closes, from
 * either side.
 *
 * The callbacks are properties and also have setter functions; the properties' JVM setters are
 * renamed so the two do not clash.
 */
class LocalChannel internal constructor(
    private val connection: Connection,
    internal val id: Int,
    internal val serviceId: Int,
) : Closeable {

    /**
     * Flipped once by markClosed; after that send throws.
     */
    private val isClosed = AtomicBoolean(false)

    /**
     * Volatile because callbacks are set on any thread and called on the receiving thread.
     */
    @set:JvmName("assignOnReceived")
    @Volatile
    var onReceived: (TypedBuffer) -> Unit = {}

    @set:JvmName("assignOnError")
    @Volatile
    var onError: (ProtocolException) -> Unit = {}

    @set:JvmName("assignOnClosed")
    @Volatile
    var onClosed: () -> Unit = {}

    val closed: Boolean
        get() = isClosed.get()

    fun setOnReceived(callback: (TypedBuffer) -> Unit) {
        onReceived = callback
    }

    fun setOnError(callback: (ProtocolException) -> Unit) {
        onError = callback
    }

    fun setOnClosed(callback: () -> Unit) {
        onClosed = callback
    }

    /**
     * Sends [buffer] to the service. Throws [ProtocolException] when the channel is closed or the
     * link refuses the message.
     */
    fun send(buffer: TypedBuffer) {
        if (closed) {
            throw ProtocolException(Error.ServiceLost, "channel $id to service $serviceId is closed")
        }
        connection.sendFrame(Connection.DATA, true, id, serviceId, buffer.type, buffer.bytes)
    }

    /** Closes the channel and tells the service; later calls do nothing. */
    override fun close() {
        // Only the call that wins markClosed sends CLOSE and runs onClosed. A racing peer CLOSE or
        // reset does nothing more.
        if (markClosed()) {
            connection.closeLocal(this)
            // Runs on the closing thread after the CLOSE frame was sent, or failed to send.
            onClosed()
        }
    }

    /** True for the one call that closes the channel. */
    internal fun markClosed(): Boolean = isClosed.compareAndSet(false, true)
}
