package com.facebook.wearable.connectivity.iolinks

import java.io.OutputStream

/**
 * Detach information for the output side of a link: the stream the pipeline was writing to, so
 * whatever it still buffers can be flushed by the new owner.
 */
class IOOutputDetachInfo(private val outputStream: OutputStream) {
  fun flush() {
    // Only flushes; the stream is left open.
    outputStream.flush()
  }
}
