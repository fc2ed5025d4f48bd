/*
 * Presents a ByteBuffer as an InputStream, and each read advances the buffer's own position.
 */
package com.facebook.wearable.datax.util

import java.io.InputStream
import java.nio.ByteBuffer

internal class ByteBufferInputStream(private val buffer: ByteBuffer) : InputStream() {
    override fun read(): Int {
        if (!buffer.hasRemaining()) {
            return -1
        }
        // The mask maps bytes to 0..255, so 0xff returns 255 rather than -1, which would mean end
        // of stream.
        return buffer.get().toInt() and 0xff
    }

    override fun available(): Int {
        return buffer.remaining()
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (!buffer.hasRemaining()) {
            return -1
        }

        // Returns a short count when fewer than len bytes remain, e.g. 3 left with len 10 gives 3.
        val n = Math.min(buffer.remaining(), len)
        buffer.get(b, off, n)
        return n
    }
}
