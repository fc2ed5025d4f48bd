/*
 * Forwards every OutputStream call to the replacement installed by swap, or to the original stream
 * until then.
 */
package com.facebook.wearable.datax.util

import java.io.OutputStream

/**
 * Allows swapping of OutputStream.
 */
internal class SwappableOutputStream(private val stream: OutputStream) : OutputStream() {
    private var swapped: OutputStream? = null

    override fun write(b: Int) = (swapped ?: stream).write(b)

    override fun close() = (swapped ?: stream).close()

    override fun flush() = (swapped ?: stream).flush()

    override fun write(b: ByteArray) = (swapped ?: stream).write(b)

    override fun write(b: ByteArray, off: Int, len: Int) = (swapped ?: stream).write(b, off, len)

    internal fun swap(block: (stream: OutputStream) -> OutputStream) {
        // The block is always given the original stream, so repeated swaps replace earlier
        // replacements instead of nesting them.
        swapped = block(stream)
    }
}
