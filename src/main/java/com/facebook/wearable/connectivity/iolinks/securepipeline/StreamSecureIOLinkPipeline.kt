package com.facebook.wearable.connectivity.iolinks.securepipeline

import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.pipeline.IOLinkPipeline
import com.facebook.wearable.datax.util.IOScheduler
import java.io.IOException
import java.nio.ByteBuffer

/**
 * An [IOLinkPipeline] for links secured by a stream securer: raw input goes to the link's
 * [com.facebook.wearable.connectivity.iolinks.IOStreamSecurer], which writes its frames back
 * through this pipeline; plain bytes come from and go to the link's
 * [com.facebook.wearable.connectivity.iolinks.IOStream]. Links without a securer pass as in the
 * plain pipeline.
 */
class StreamSecureIOLinkPipeline
internal constructor(
    debugTag: String,
    scheduler: IOScheduler,
) : IOLinkPipeline(debugTag, scheduler) {
  /** Raw bytes of a frame not yet complete. */
  @Volatile private var pending: ByteBuffer? = null

  override fun onAttached(link: IOLink) {
    link.streamSecurer?.setOnSendCallback { writeRaw(it) }
    link.stream?.setOnReceivedCallback { deliver(it) }
  }

  override fun handleInput(link: IOLink, buffer: ByteBuffer) {
    val securer = link.streamSecurer ?: return super.handleInput(link, buffer)
    // If a partial frame is held, the new bytes are appended to it in one buffer so the securer
    // reads them in order; for example, 3 held bytes and 10 new ones give a 13-byte input.
    val input =
        pending?.let { held ->
          ByteBuffer.allocate(held.remaining() + buffer.remaining()).put(held).put(buffer).flip()
              as ByteBuffer
        } ?: buffer
    val code = securer.receiveData(input)
    // Whatever receiveData left unread is held for the next call, and a fully read input clears
    // it.
    pending = if (input.hasRemaining()) input else null
    if (code != 0) onInputFailure(IOException("$debugTag: secured input failed with code $code"))
  }

  override fun writeTo(link: IOLink, buffer: ByteBuffer) {
    val stream = link.stream ?: return super.writeTo(link, buffer)
    val code = stream.send(buffer)
    if (code != 0) onOutputFailure(IOException("$debugTag: secured output failed with code $code"))
  }

  // The held partial frame is handed over once and cleared, so a second call returns null.
  override fun pendingInput(): ByteBuffer? = pending.also { pending = null }

  /** Drops the partial frame held for the last secured link. */
  fun resetSecurity() {
    pending = null
  }
}
