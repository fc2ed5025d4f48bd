package com.facebook.wearable.connectivity.iolinks.pipeline

import com.facebook.debug.log.BLog
import com.facebook.wearable.connectivity.iolinks.IOInputDetachInfo
import com.facebook.wearable.connectivity.iolinks.IOInputRollover
import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.IOLinkInputRollover
import com.facebook.wearable.connectivity.iolinks.IOOutputDetachInfo
import com.facebook.wearable.datax.util.IOScheduler
import java.io.EOFException
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.collections.ArrayDeque

/**
 * Moves bytes between one attached [IOLink] and its user.
 *
 * A reader thread reads the link's input stream; the bytes are handed to [onReceived] on the
 * scheduler's read executor, in order. Writes from [send] run on the scheduler's write executor.
 * While a direction is inactive its bytes are held and released, in order, on activation. A link
 * can be detached and its unread input handed to the next owner as an [IOInputRollover].
 */
open class IOLinkPipeline
internal constructor(
    protected val debugTag: String,
    private val scheduler: IOScheduler,
) {
  /** What [onReceived] gets: the bytes, and the means to give up or put back input. */
  class ReceiveContext internal constructor(
      val buffer: ByteBuffer,
      private val pipeline: IOLinkPipeline,
  ) {
    /** Stops input delivery and returns what was still queued. */
    fun detachInput(): IOInputDetachInfo? = pipeline.detachInput()

    /** Puts [buffer] back, to be delivered again before anything newer. */
    fun enqueue(buffer: ByteBuffer?) {
      buffer?.let { pipeline.requeue(it) }
    }
  }

  @Volatile var onReceived: (ReceiveContext) -> Unit = {}
  @Volatile var onInputFailure: (IOException) -> Unit = {}
  @Volatile var onOutputFailure: (IOException) -> Unit = {}

  private val lock = Any()
  private var link: IOLink? = null
  private var inputLink: IOLink? = null
  private var outputLink: IOLink? = null
  private var inputActive = true
  private var outputActive = true
  private val inputQueue = ArrayDeque<ByteBuffer>()
  private val outputQueue = ArrayDeque<ByteBuffer>()
  /** The plain buffer the receiver put back last, delivered again as it is; guarded by [lock]. */
  private var putBack: ByteBuffer? = null

  /** The attached link, if any. */
  val currentLink: IOLink?
    get() = synchronized(lock) { link }

  /**
   * Attaches [link]; the [rollover] of its previous owner is delivered first.
   *
   * @throws IllegalStateException if a link is already attached
   */
  open fun attach(link: IOLink, rollover: IOInputRollover?) {
    synchronized(lock) {
      check(this.link == null) { "$debugTag: a link is already attached" }
      this.link = link
      inputLink = link
      outputLink = link
      rollover?.let {
        inputQueue.addAll(it.received)
        inputQueue.addAll(it.queued)
      }
    }
    onAttached(link)
    LinkReader.of(link, debugTag).follow(link, this)
    scheduler.scheduleRead { drainInput() }
  }

  /** What is sent from now on leaves over [link]; writes already scheduled keep their link. */
  fun switchOutput(link: IOLink) {
    synchronized(lock) {
      outputLink = link
      this.link = link
    }
    onAttached(link)
  }

  /**
   * Input comes from [link] from now on, [rollover] first; the previous link's input is let go.
   * Called while delivering the previous link's last message, so nothing of it is pending.
   */
  fun switchInput(link: IOLink, rollover: IOInputRollover?) {
    synchronized(lock) {
      inputLink?.let { LinkReader.existing(it)?.unfollow(this) }
      inputLink = link
      inputQueue.clear()
      rollover?.let {
        inputQueue.addAll(it.received)
        inputQueue.addAll(it.queued)
      }
    }
    onAttached(link)
    LinkReader.of(link, debugTag).follow(link, this)
    scheduler.scheduleRead { drainInput() }
  }

  /** Detaches both directions; @return what the next owner of the link needs */
  fun detach(): com.facebook.wearable.connectivity.iolinks.IODetachInfo? {
    val input = detachInput()
    val output = detachOutput()
    synchronized(lock) { link = null }
    return if (input == null && output == null) null
    else com.facebook.wearable.connectivity.iolinks.IODetachInfo(input, output)
  }

  /**
   * Stops delivering input; what was read and not yet delivered is returned, and what is read
   * afterwards waits for the next pipeline the link is attached to.
   */
  fun detachInput(): IOInputDetachInfo? =
      synchronized(lock) {
        val link = inputLink ?: return null
        LinkReader.existing(link)?.unfollow(this)
        inputLink = null
        val received = ArrayDeque<ByteBuffer>()
        val queued = ArrayDeque(inputQueue).also { inputQueue.clear() }
        pendingInput()?.let { received.add(it) }
        IOInputDetachInfo(IOLinkInputRollover(queued = queued, received = received))
      }

  /**
   * Stops writing; what was held while output was inactive is written to the link first.
   *
   * @return the output to flush, or null when nothing was attached
   */
  fun detachOutput(): IOOutputDetachInfo? {
    val (output, held) =
        synchronized(lock) {
          val output = outputLink ?: return null
          outputLink = null
          output to ArrayList(outputQueue).also { outputQueue.clear() }
        }
    held.forEach { writeTo(output, it) }
    return IOOutputDetachInfo(output.outputStream)
  }

  fun activateInput() {
    synchronized(lock) { inputActive = true }
    scheduler.scheduleRead { drainInput() }
  }

  fun deactivateInput() {
    synchronized(lock) { inputActive = false }
  }

  /** What was held is written first: pieces sent meanwhile are held behind it until none is left. */
  fun activateOutput() {
    while (true) {
      val pending =
          synchronized(lock) {
            outputActive = outputQueue.isEmpty()
            ArrayList(outputQueue).also { outputQueue.clear() }
          }
      if (pending.isEmpty()) return
      pending.forEach { write(it) }
    }
  }

  fun deactivateOutput() {
    synchronized(lock) { outputActive = false }
  }

  /**
   * Sends [buffers] as one piece; held while output is inactive.
   *
   * @return false when no link is attached for output
   */
  fun send(vararg buffers: ByteBuffer): Boolean {
    val piece = ByteBuffer.allocate(buffers.sumOf { it.remaining() })
    buffers.forEach { piece.put(it.duplicate()) }
    piece.flip()
    synchronized(lock) {
      outputLink ?: return false
      if (!outputActive) {
        outputQueue.add(piece)
        return true
      }
    }
    write(piece)
    return true
  }

  /** Writes raw bytes to [to], or else the attached link, in order, on the write executor. */
  protected fun writeRaw(buffer: ByteBuffer, to: IOLink? = null): Int {
    val link = to ?: synchronized(lock) { outputLink } ?: return -1
    val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
    scheduler.scheduleWrite {
      try {
        link.outputStream.write(bytes)
        link.outputStream.flush()
      } catch (e: IOException) {
        if (synchronized(lock) { outputLink === link }) onOutputFailure(e)
      }
    }
    return bytes.size
  }

  /** Hook for subclasses when a link is attached. */
  protected open fun onAttached(link: IOLink) {}

  /** Hook for subclasses: how plain bytes leave through [link]. */
  protected open fun writeTo(link: IOLink, buffer: ByteBuffer) {
    // Sealed and queued in one step: frames leave over the link they were sealed for, in turn.
    synchronized(link.outputTransformer ?: link) {
      writeRaw(link.outputTransformer?.transform(buffer) ?: buffer, link)
    }
  }

  /** Hook for subclasses: how bytes read from [link] reach [onReceived]. */
  @Throws(IOException::class)
  protected open fun handleInput(link: IOLink, buffer: ByteBuffer) {
    val plain = link.inputTransformer?.transform(buffer) ?: buffer
    if (plain.hasRemaining()) deliver(plain)
  }

  /** Hook for subclasses: input held back inside the hook chain, handed over on detach. */
  protected open fun pendingInput(): ByteBuffer? = null

  /** Hands plain bytes to [onReceived]. */
  protected fun deliver(buffer: ByteBuffer) {
    onReceived(ReceiveContext(buffer, this))
  }

  private fun write(buffer: ByteBuffer) {
    val link = synchronized(lock) { outputLink } ?: return
    writeTo(link, buffer)
  }

  private fun requeue(buffer: ByteBuffer) {
    synchronized(lock) {
      inputQueue.addFirst(buffer)
      putBack = buffer
    }
  }

  /** Called by the link's reader with bytes read while this pipeline follows the link. */
  private fun onRead(link: IOLink, bytes: ByteBuffer) {
    synchronized(lock) {
      if (inputLink !== link) return
      inputQueue.add(bytes)
    }
    scheduler.scheduleRead { drainInput() }
  }

  private fun onReadFailure(link: IOLink, e: IOException) {
    BLog.d(TAG, "$debugTag: input ended: ${e.message}")
    if (synchronized(lock) { inputLink === link }) scheduler.scheduleRead { onInputFailure(e) }
  }

  /**
   * One reader thread per input stream, kept across pipelines: a blocking read can't be called
   * off, so the bytes it returns after a detach wait here for the next pipeline.
   */
  private class LinkReader(private val input: java.io.InputStream, name: String) {
    private var follower: Pair<IOLink, IOLinkPipeline>? = null
    private val held = ArrayDeque<ByteBuffer>()
    private var failure: IOException? = null

    init {
      Thread(::run, "$name-reader").apply { isDaemon = true }.start()
    }

    /** Hands what was held to [pipeline] first; bytes read meanwhile are held until then. */
    fun follow(link: IOLink, pipeline: IOLinkPipeline) {
      while (true) {
        val (bytes, error) =
            synchronized(this) {
              if (held.isEmpty()) follower = link to pipeline
              ArrayList(held).also { held.clear() } to failure
            }
        bytes.forEach { pipeline.onRead(link, it) }
        if (bytes.isNotEmpty()) continue
        error?.let { pipeline.onReadFailure(link, it) }
        return
      }
    }

    @Synchronized
    fun unfollow(pipeline: IOLinkPipeline) {
      if (follower?.second === pipeline) follower = null
    }

    private fun run() {
      val chunk = ByteArray(READ_SIZE)
      try {
        while (true) {
          val count = input.read(chunk)
          if (count < 0) throw EOFException("end of stream")
          val bytes = ByteBuffer.wrap(chunk.copyOf(count))
          val current = synchronized(this) { follower ?: null.also { held.add(bytes) } }
          current?.let { (link, pipeline) -> pipeline.onRead(link, bytes) }
        }
      } catch (e: IOException) {
        synchronized(readers) { readers.remove(input) }
        val current = synchronized(this) { follower ?: null.also { failure = e } }
        current?.let { (link, pipeline) -> pipeline.onReadFailure(link, e) }
      }
    }

    companion object {
      private val readers = java.util.WeakHashMap<java.io.InputStream, LinkReader>()

      fun of(link: IOLink, name: String): LinkReader =
          synchronized(readers) { readers.getOrPut(link.inputStream) { LinkReader(link.inputStream, name) } }

      fun existing(link: IOLink): LinkReader? = synchronized(readers) { readers[link.inputStream] }
    }
  }

  private fun drainInput() {
    while (true) {
      val (link, buffer, plain) =
          synchronized(lock) {
            val link = inputLink
            if (link == null || !inputActive || inputQueue.isEmpty()) return
            val buffer = inputQueue.removeFirst()
            Triple(link, buffer, buffer === putBack)
          }
      try {
        if (plain) deliver(buffer) else handleInput(link, buffer)
      } catch (e: IOException) {
        onInputFailure(e)
        return
      }
      // A buffer put back by the receiver waits for the next read or activation.
      if (synchronized(lock) { inputQueue.firstOrNull() === putBack }) return
    }
  }

  companion object {
    private const val TAG = "IOLinkPipeline"
    private const val READ_SIZE = 8192
  }
}
