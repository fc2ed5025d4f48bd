package com.facebook.wearable.datax

/**
 * A service registered on a [Connection] under [id]. The peer reaches it by opening a channel to
 * that id; each such channel is one [RemoteChannel].
 */
abstract class Service(val id: Int) {

    /** A peer channel sent its first message; [onReceived] follows with that message. */
    abstract fun onConnected(channel: RemoteChannel)

    /** The peer closed the channel, or the connection was reset. */
    abstract fun onDisconnected(channel: RemoteChannel)

    /**
     * One call per DATA frame, on the receiving thread. An exception thrown here is logged and the
     * frame is dropped.
     */
    abstract fun onReceived(channel: RemoteChannel, buffer: TypedBuffer)

    /** Called once the service is replaced by another registered under the same id. */
    open fun onUnregister() {}
}
