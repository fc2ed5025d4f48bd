/*
 * Writes stream bytes into a ByteBuffer at its position; the buffer never grows, so writing past
 * its limit throws BufferOverflowException.
 */
package com.facebook.wearable.datax.util

import java.io.OutputStream
import java.nio.ByteBuffer

/**
 * OutputStream that writes into a ByteBuffer.
 */
internal class ByteBufferOutputStream(private val buffer: ByteBuffer) : OutputStream() {
    override fun write(b: Int) {
        buffer.put(b.toByte())
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        buffer.put(b, off, len)
    }
}
