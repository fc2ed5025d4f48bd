@file:JvmName("UUIDExtensions")

package com.facebook.wearable.datax.util

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Writes the most significant half first, each half in little-endian byte order, into a fresh
 * 16-byte array.
 */
fun UUID.toLittleEndianByteArray(): ByteArray =
    ByteBuffer.wrap(ByteArray(16))
        .order(ByteOrder.LITTLE_ENDIAN)
        .putLong(mostSignificantBits)
        .putLong(leastSignificantBits)
        .array()

// The first long read is used as the most significant half, the second as the least significant half.
fun ByteArray.toLittleEndianUUID(): UUID = ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).run {
    // Fewer than 16 bytes throws BufferUnderflowException; bytes past the first 16 are ignored.
    val first = getLong()
    val second = getLong()
    UUID(first, second)
}

fun UUID.toBigEndianByteArray(): ByteArray =
    ByteBuffer.wrap(ByteArray(16))
        .order(ByteOrder.BIG_ENDIAN)
        .putLong(mostSignificantBits)
        .putLong(leastSignificantBits)
        .array()

// The first long read is used as the most significant half, the second as the least significant half.
fun ByteArray.toBigEndianUUID(): UUID = ByteBuffer.wrap(this).order(ByteOrder.BIG_ENDIAN).run {
    val first = getLong()
    val second = getLong()
    UUID(first, second)
}

/**
 * The default byte order is big-endian, so this matches toBigEndianByteArray; flip only resets the
 * buffer and leaves the array as written.
 */
fun UUID.toByteArray(): ByteArray = ByteArray(16).also {
    (ByteBuffer.wrap(it)
        .putLong(mostSignificantBits)
        .putLong(leastSignificantBits) as Buffer)
        .flip()
}

fun UUID.toMigrationUUID(): UUID {
    val byteArray = this.toByteArray()
    val buffer = ByteBuffer.wrap(byteArray)

    // Keeps the low 32 bits of the most significant half and sets the fixed upper bits.
    val mostSignificantBits = (buffer.long and 0xFFFFFFFF) or (0x000C72FB00000000).toLong()
    // The second big-endian long is kept unchanged as the least significant half.
    val leastSignificantBits = buffer.long
    return UUID(mostSignificantBits, leastSignificantBits)
}

/**
 * Arguments are evaluated left to right, so the first long becomes the most significant half; at
 * least 16 bytes are needed.
 */
fun ByteArray.toUUID(): UUID = with(ByteBuffer.wrap(this)) { UUID(long, long) }
