package com.facebook.wearable.datax.util

import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel

private fun ByteBuffer.toByteArrayPreservePosition(): ByteArray {
    // The duplicate shares content but has its own position, so the original position is
    // unchanged.
    val copy = duplicate() // Copy but share content
    return ByteArray(copy.remaining()).apply(copy::get)
}

internal fun ByteBuffer.toHex(): String = toByteArrayPreservePosition().toHex()

internal fun ByteArray.toHex(): String = this.joinToString(separator = "") {
    "%02x".format(it.toInt() and 0xff)
}

/**
 * Write the entire contents of buffer to this channel.
 */
internal fun WritableByteChannel.writeAll(buffer: ByteBuffer) {
    while (buffer.hasRemaining()) {
        // A channel may write only part of the buffer per call, so this loops until nothing
        // remains.
        this.write(buffer)
    }
}

/**
 * Write the entire contents of multiple [buffers] to this channel.
 */
internal fun WritableByteChannel.writeAll(vararg buffers: ByteBuffer) {
    buffers.forEach { buffer ->
        while (buffer.hasRemaining()) {
            // Buffers are written one after another, each completely, in argument order.
            this.write(buffer)
        }
    }
}
