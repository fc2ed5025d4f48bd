package com.facebook.wearable.datax

import com.facebook.debug.log.BLog
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * One end of a DataX link. Channels opened here with [openChannel] reach the services the peer
 * registered, and the peer's channels reach the services [register]ed here.
 *
 * Every message goes out as one frame through [transport]: a 20-byte big-endian header
 * (magic, kind, flags, reserved byte, channel id, service id, message type or error code, payload
 * length) and the payload. Flag bit 0 is set on frames the channel's opener sends, so each side
 * numbers its own channels. Incoming bytes are handed to [onReceivedWithInterrupt] in chunks of
 * any size.
 *
 * @param transport writes one frame; anything but [Error.Ok] means the link refused it.
 */
class Connection(private val transport: (header: ByteBuffer, data: ByteBuffer) -> Error) {

    /** Identifies this connection to native code. */
    val handle: Long = nextHandle.incrementAndGet()

    /**
     * Input an interrupted receive hands back to the link. This connection parses everything it
     * receives, so the queue stays empty.
     */
    val receiveFragment: Queue<ByteBuffer> = ConcurrentLinkedQueue()

    private val lock = Any()
    /**
     * Ids start at 1. They number only the channels opened here; the peer's ids are kept apart in
     * remoteChannels, so the same number can be in both maps.
     */
    private val nextChannelId = AtomicInteger()
    private val services = HashMap<Int, Service>()
    private val localChannels = HashMap<Int, LocalChannel>()
    private val remoteChannels = HashMap<Int, RemoteChannel>()

    /** Received bytes not parsed yet, in read mode; guarded by [lock]. */
    private var input: ByteBuffer = ByteBuffer.allocate(0)
    /** True while a thread delivers frames, so frames are delivered one at a time and in order. */
    private var delivering = false

    /** Opens a channel to the peer's service [serviceId]; the service sees it on the first send. */
    fun openChannel(@ServiceId serviceId: Int): LocalChannel {
        // The id is taken outside the lock; the atomic counter alone keeps ids unique.
        val channel = LocalChannel(this, nextChannelId.incrementAndGet(), serviceId)
        // The channel is stored before the caller can send on it, so a reply frame always finds
        // it.
        synchronized(lock) { localChannels[channel.id] = channel }
        return channel
    }

    /** Makes [service] reachable by the peer; a service registered before under its id is replaced. */
    fun register(service: Service) {
        // The map is changed under the lock, but the old service's callbacks below run outside it.
        val replaced = synchronized(lock) { services.put(service.id, service) }
        // Registering the same instance again keeps its channels open.
        if (replaced != null && replaced !== service) {
            // Its channels are closed toward the peer and reported through onDisconnected before
            // onUnregister runs.
            disconnect(replaced)
            replaced.onUnregister()
        }
    }

    /**
     * Takes a chunk of received bytes, which may hold part of a frame, one frame or several, and
     * delivers every frame it completes. Frames are delivered one at a time in arrival order: a call
     * made while another is delivering (a reply sent from a callback over a loopback transport,
     * another reader thread) only queues its bytes for that delivery. Returns [Error.BadType] and
     * drops the buffered input when the bytes are not DataX frames.
     */
    fun onReceivedWithInterrupt(buffer: ByteBuffer): Error {
        // Bytes are appended under the lock, so a thread that is already delivering sees them in
        // its loop.
        synchronized(lock) {
            append(buffer)
            // Another thread owns delivery and will parse these bytes before it stops.
            if (delivering) return Error.Ok
            delivering = true
        }
        while (true) {
            val frame =
                synchronized(lock) {
                    // nextFrame throws IllegalStateException on a bad magic or a negative length.
                    val next = runCatching { nextFrame() }
                    if (next.isFailure) {
                        BLog.e(TAG, "Dropping ${input.remaining()} bytes: ${next.exceptionOrNull()?.message}")
                        // No frame boundary can be found after a bad header, so all buffered input
                        // is dropped.
                        input = ByteBuffer.allocate(0)
                    }
                    // delivering is cleared under the same lock that found no complete frame. An
                    // append that comes later sees false and delivers its own bytes, so no bytes
                    // are stranded.
                    next.getOrNull() ?: run {
                        delivering = false
                        return if (next.isFailure) Error.BadType else Error.Ok
                    }
                }
            // Delivery runs outside the lock, so callbacks may send, close or feed bytes back in.
            try {
                if (frame.fromOpener) deliverToService(frame) else deliverToChannel(frame)
            } catch (e: Exception) {
                BLog.e(TAG, "Delivery of a frame for service ${frame.serviceId} failed", e)
            } catch (t: Throwable) {
                // On an Error the flag is cleared first, or every later call would only queue
                // bytes. Unparsed bytes stay in input for the next call.
                synchronized(lock) { delivering = false }
                throw t
            }
        }
    }

    /**
     * Drops buffered input and ends every channel, as when the link is lost: local channels get
     * [Error.ServiceLost] and close, services see their channels disconnect.
     */
    fun reset() {
        // The maps are emptied under the lock and the callbacks run after it is released.
        val (locals, remotes) =
            synchronized(lock) {
                input = ByteBuffer.allocate(0)
                (localChannels.values.toList() to remoteChannels.values.toList()).also {
                    localChannels.clear()
                    remoteChannels.clear()
                }
            }
        // markClosed skips channels that close() has already ended, so onClosed runs only once per
        // channel.
        locals.filter { it.markClosed() }.forEach {
            it.onError(ProtocolException(Error.ServiceLost, "connection reset, serviceId=${it.serviceId}"))
            it.onClosed()
        }
        remotes.forEach { it.service.onDisconnected(it) }
    }

    internal fun sendFrame(
        kind: Byte,
        fromOpener: Boolean,
        channelId: Int,
        serviceId: Int,
        code: Int,
        payload: ByteBuffer?,
    ) {
        // duplicate gives the transport its own position, so the caller's buffer is not moved.
        val data = payload?.duplicate() ?: ByteBuffer.allocate(0)
        // Layout: offset 0 magic, 1 kind, 2 flags, 3 reserved, 4 channel, 8 service, 12 code, 16
        // length; 4 bytes plus 4 ints is 20.
        val header =
            ByteBuffer.allocate(HEADER_SIZE)
                .order(ByteOrder.BIG_ENDIAN)
                .put(MAGIC)
                .put(kind)
                .put(if (fromOpener) FLAG_FROM_OPENER else 0)
                .put(0)
                .putInt(channelId)
                .putInt(serviceId)
                .putInt(code)
                .putInt(data.remaining())
        // Flipped so the transport reads bytes 0 to 20.
        header.flip()
        val result = transport(header, data)
        // The transport's own error is carried in the exception.
        if (result != Error.Ok) {
            throw ProtocolException(result, "send failed, serviceId=$serviceId channel=$channelId")
        }
    }

    /** Forgets a channel closed on this side and tells its service, if the link still carries it. */
    internal fun closeLocal(channel: LocalChannel) {
        // Removed first, so frames that arrive later for this id are dropped.
        synchronized(lock) { localChannels.remove(channel.id) }
        // A failed send is ignored; the channel is closed on this side either way.
        runCatching { sendFrame(CLOSE, true, channel.id, channel.serviceId, 0, null) }
    }

    private fun disconnect(service: Service) {
        val gone =
            synchronized(lock) {
                // filter makes a list first, so removing from the map while walking it is fine.
                remoteChannels.values.filter { it.service === service }.onEach { remoteChannels.remove(it.id) }
            }
        gone.forEach {
            // fromOpener is false because this side is the service.
            runCatching { sendFrame(CLOSE, false, it.id, service.id, 0, null) }
            service.onDisconnected(it)
        }
    }

    /** A frame from a channel the peer opened: the first one connects the channel to its service. */
    private fun deliverToService(frame: Frame) {
        var connected = false
        val channel =
            synchronized(lock) {
                // An unknown channel is created only by a DATA frame for a registered service. A
                // stray ERROR or CLOSE creates nothing.
                remoteChannels[frame.channelId]
                    ?: services[frame.serviceId]
                        ?.takeIf { frame.kind == DATA }
                        ?.let { RemoteChannel(this, frame.channelId, it) }
                        ?.also {
                            remoteChannels[it.id] = it
                            connected = true
                        }
            }
        when {
            // Answered only for DATA with ServiceLost then CLOSE, so the opener gets onError and
            // onClosed. Unknown ERROR and CLOSE frames get no reply, so two sides cannot answer
            // each other forever.
            channel == null ->
                if (frame.kind == DATA) {
                    BLog.w(TAG, "No service ${frame.serviceId} for channel ${frame.channelId}")
                    runCatching {
                        sendFrame(ERROR, false, frame.channelId, frame.serviceId, Error.ServiceLost.value, null)
                        sendFrame(CLOSE, false, frame.channelId, frame.serviceId, 0, null)
                    }
                }
            frame.kind == CLOSE -> {
                synchronized(lock) { remoteChannels.remove(channel.id) }
                channel.service.onDisconnected(channel)
            }
            frame.kind == DATA -> {
                // onConnected comes right before the first onReceived.
                if (connected) channel.service.onConnected(channel)
                channel.service.onReceived(channel, TypedBuffer(frame.code, frame.payload))
            }
        }
    }

    /** A frame from a service to a channel opened here. */
    private fun deliverToChannel(frame: Frame) {
        val channel =
            synchronized(lock) {
                // CLOSE takes the channel out of the map. Frames for unknown or already closed
                // channels return here.
                if (frame.kind == CLOSE) localChannels.remove(frame.channelId) else localChannels[frame.channelId]
            } ?: return
        when (frame.kind) {
            DATA -> channel.onReceived(TypedBuffer(frame.code, frame.payload))
            ERROR ->
                channel.onError(
                    ProtocolException(Error(frame.code), "serviceId=${channel.serviceId}"))
            // markClosed makes onClosed run once even if a local close() races this frame.
            CLOSE -> if (channel.markClosed()) channel.onClosed()
        }
    }

    /** Appends [buffer] to [input], which stays in read mode. */
    private fun append(buffer: ByteBuffer) {
        // Example: 5 unread bytes in capacity 8, plus 10 new bytes, need 15, so capacity becomes
        // max(15, 16) = 16. Both branches leave input in write mode for put.
        val needed = input.remaining() + buffer.remaining()
        if (input.capacity() < needed) {
            input = ByteBuffer.allocate(maxOf(needed, input.capacity() * 2)).put(input)
        } else {
            // compact moves the unread bytes to the front.
            input.compact()
        }
        input.put(buffer).flip()
    }

    /** Takes the next complete frame off [input], or null if none is complete yet. */
    private fun nextFrame(): Frame? {
        // A frame is never shorter than its 20-byte header.
        if (input.remaining() < HEADER_SIZE) return null
        val start = input.position()
        check(input.get(start) == MAGIC) { "bad frame magic ${input.get(start)}" }
        // Absolute reads leave the position alone, so an incomplete frame is read again from its
        // start later.
        val length = input.getInt(start + 16)
        check(length >= 0) { "bad frame length $length" }
        if (input.remaining() < HEADER_SIZE + length) return null
        // The payload is copied off a duplicate, so it stays valid after input is compacted or
        // replaced.
        val body = input.duplicate()
        body.limit(start + HEADER_SIZE + length)
        body.position(start + HEADER_SIZE)
        val payload = ByteBuffer.allocate(length).put(body)
        payload.flip()
        // The frame is consumed; the header fields below are read by absolute offset.
        input.position(start + HEADER_SIZE + length)
        // toInt sign-extends, but only bit 0 is tested.
        val flags = input.get(start + 2).toInt()
        return Frame(
            kind = input.get(start + 1),
            fromOpener = flags and FLAG_FROM_OPENER.toInt() != 0,
            channelId = input.getInt(start + 4),
            serviceId = input.getInt(start + 8),
            code = input.getInt(start + 12),
            payload = payload,
        )
    }

    private class Frame(
        val kind: Byte,
        val fromOpener: Boolean,
        val channelId: Int,
        val serviceId: Int,
        val code: Int,
        val payload: ByteBuffer,
    )

    internal companion object {
        private const val TAG = "DataX:Connection"
        /**
         * 4 single bytes plus 4 ints.
         */
        private const val HEADER_SIZE = 20
        private const val MAGIC: Byte = 0x44
        /**
         * Set on frames sent by the side that opened the channel; it chooses which map the id is
         * looked up in.
         */
        private const val FLAG_FROM_OPENER: Byte = 1
        const val DATA: Byte = 1
        const val ERROR: Byte = 2
        const val CLOSE: Byte = 3
        /**
         * Shared by all connections, so handles are unique in the process and start at 1.
         */
        private val nextHandle = AtomicLong()
    }
}
