package com.facebook.wearable.datax.typed

import com.facebook.wearable.datax.TypedBuffer
import com.facebook.wearable.datax.util.ByteBufferOutputStream
import com.facebook.wearable.datax.util.toByteArray
import com.google.protobuf.AbstractMessageLite
import com.google.protobuf.ByteString
import com.google.protobuf.MessageLite
import java.nio.ByteBuffer
import java.util.UUID

/**
 * Converts a UUID string to a ByteString; null yields an empty ByteString.
 */
internal fun String?.toByteString() = this?.let { UUID.fromString(it).toByteString() } ?: ByteString.EMPTY

/**
 * Converts a UUID to a ByteString; null yields an empty ByteString.
 */
internal fun UUID?.toByteString() = this?.let { ByteString.copyFrom(it.toByteArray()) } ?: ByteString.EMPTY

/**
 * Serialize Protobuf MessageLite-derived class to ByteBuffer.
 */
internal fun <T : MessageLite> T.toBytes(): ByteBuffer {
    // Sized exactly to serializedSize, so the write fills the buffer and an overflow throws
    // BufferOverflowException instead of truncating.
    val bytes = ByteBuffer.allocateDirect(serializedSize)

    writeTo(ByteBufferOutputStream(bytes))

    // Flip so the caller reads from position 0 up to the serialized length.
    bytes.flip()

    return bytes
}

/**
 * Serialize Protobuf MessageLite-derived class to TypedBuffer.
 */
internal fun AbstractMessageLite<*, *>.toTypedBuffer(type: Int): TypedBuffer {
    // Same exact sizing as toBytes; the result is a direct buffer wrapped with the given type.
    val bytes = ByteBuffer.allocateDirect(serializedSize)

    writeTo(ByteBufferOutputStream(bytes))

    bytes.flip()

    return TypedBuffer(type, bytes)
}

/**
 * Protobuf conversion uses network byte order, equivalent to big-endian.
 */
fun ByteString.toUUID(): UUID {
    // Reads two longs from the start, so the ByteString needs at least 16 bytes; an empty one
    // throws BufferUnderflowException.
    val buffer = asReadOnlyByteBuffer()
    val high = buffer.long
    val low = buffer.long
    return UUID(high, low)
}
