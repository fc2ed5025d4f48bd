/*
 * Forwards every InputStream call to the replacement installed by swap, or to the original stream
 * until one is installed. The swap block receives the original stream, so it can wrap it in
 * another stream.
 */
package com.facebook.wearable.datax.util

import java.io.InputStream

/**
 * Allows swapping of InputStream.
 */
internal class SwappableInputStream(private val stream: InputStream) : InputStream() {
    private var swapped: InputStream? = null

    override fun read(): Int = (swapped ?: stream).read()

    override fun available(): Int = (swapped ?: stream).available()

    override fun close() = (swapped ?: stream).close()

    override fun mark(readlimit: Int) = (swapped ?: stream).mark(readlimit)

    override fun markSupported() = (swapped ?: stream).markSupported()

    override fun read(b: ByteArray): Int = (swapped ?: stream).read(b)

    override fun read(b: ByteArray, off: Int, len: Int): Int = (swapped ?: stream).read(b, off, len)

    override fun reset() = (swapped ?: stream).reset()

    override fun skip(n: Long): Long = (swapped ?: stream).skip(n)

    internal fun swap(block: (stream: InputStream) -> InputStream) {
        // Each swap builds on the original stream, not on the current replacement, so a second
        // swap replaces the first instead of stacking on it.
        swapped = block(stream)
    }
}
