package com.facebook.wearable.datax

/**
 * The service side of a channel that the peer opened. Messages sent here reach the opener's
 * [LocalChannel]. Compared by identity.
 */
class RemoteChannel internal constructor(
    private val connection: Connection,
    val id: Int,
    internal val service: Service,
) {

    /** Sends [buffer] to the opener's onReceived; throws [ProtocolException] if the link refuses it. */
    fun send(buffer: TypedBuffer) {
        // fromOpener is false, so the peer routes the frame to its LocalChannel by id.
        connection.sendFrame(Connection.DATA, false, id, service.id, buffer.type, buffer.bytes)
    }

    /** Sends [error] to the opener's onError; [Error.Ok] ends a stream of replies. */
    fun send(error: Error) {
        // The value goes in the code field and no payload is sent.
        connection.sendFrame(Connection.ERROR, false, id, service.id, error.value, null)
    }
}
