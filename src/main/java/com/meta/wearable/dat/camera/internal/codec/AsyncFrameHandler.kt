/*
 * Feeds encoded video frames from a bounded queue into a MediaCodec that runs in asynchronous
 * callback mode on its own high-priority handler thread. Callers push frames with enqueue, and the
 * codec's input callback polls one frame per input buffer and passes it to
 * VideoDecoderBufferHandler. The output callback passes decoded buffers to the same handler, or
 * drops them when decoderData is inactive. activate must run before setupDecoder, because
 * setupDecoder binds the callbacks to that thread's looper. deactivate quits the thread and
 * empties the queue.
 */
package com.meta.wearable.dat.camera.internal.codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.os.Process

import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.internal.codec.types.VideoFrame

import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

internal class AsyncFrameHandler(
    val decoder: MediaCodec,
    val decoderData: DecoderData,
    private val clock: Clock = SystemClock(),
) {

  private companion object {
    private const val TAG = "DAT:STREAM:AsyncFrameHandler"
    private const val DECODER_THREAD = "AsyncVideoFrameHandlerThread"
    // maximum number of frames waiting for the decoder
    private const val DATA_QUEUE_CAPACITY = 100
  }

  /**
   * Set only by activate, so calling setupDecoder before activate throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var decoderThread: HandlerThread

  // LinkedBlockingQueue instead of Concurrent... b/c of blocking poll()
  private val incomingDataQueue = LinkedBlockingQueue<VideoFrame>(DATA_QUEUE_CAPACITY)

  inner class Processor : MediaCodec.Callback() {

    override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
      // Records whether the codec got this index back, so the finally block returns it with an
      // empty buffer if an exception happened first.
      var submitted = false
      try {
        val buf = codec.getInputBuffer(index)
        // waits up to one second for a frame, otherwise an empty buffer is queued
        val nextInput = incomingDataQueue.poll(1L, TimeUnit.SECONDS)

        if (nextInput == null) {
          // A zero-length buffer with no flags hands the index back to the codec without giving it
          // data.
          codec.queueInputBuffer(index, 0, 0, 0L, 0)
          submitted = true
          return
        }
        VideoDecoderBufferHandler.onInputBuffer(
            nextInput,
            buf,
            index,
            decoder,
            decoderData,
        )
        submitted = true
      } catch (t: Throwable) {
        VideoDecoderBufferHandler.onEnqueueError(t, decoderData)
      } finally {
        if (!submitted) {
          try {
            codec.queueInputBuffer(index, 0, 0, 0, 0)
            // TODO: How do we indicate the error back to the user?
          } catch (_: Throwable) {}
        }
      }
    }

    override fun onOutputBufferAvailable(
        codec: MediaCodec,
        index: Int,
        info: MediaCodec.BufferInfo,
    ) {
      var released = false
      try {
        // While decoderData is inactive, output is released without rendering and the handler is
        // not called.
        if (!decoderData.active) {
          codec.releaseOutputBuffer(index, false)
          released = true
          return
        }
        val buf = codec.getOutputBuffer(index)
        VideoDecoderBufferHandler.onOutputBuffer(
            codec,
            index,
            buf,
            info,
            decoderData,
        )
        released = true
      } catch (t: Throwable) {
        VideoDecoderBufferHandler.onDequeueError(t, decoderData)
      } finally {
        if (!released) {
          try {
            codec.releaseOutputBuffer(index, false)
            // TODO: How do we indicate the error back to the user?
          } catch (_: Throwable) {}
        }
      }
    }

    override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
      BLog.d(TAG, "Processor.onError: ${e.message}")
    }

    override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
      BLog.d(TAG, "Processor.onOutputFormatChanged: $format")
    }
  }

  fun activate(): Boolean {
    return try {
      // Quits any earlier live thread before making a new one. The codec stays bound to the old
      // looper until setupDecoder runs again.
      if (::decoderThread.isInitialized && decoderThread.isAlive) {
        decoderThread.quit()
      }
      decoderThread = HandlerThread(DECODER_THREAD, Process.THREAD_PRIORITY_VIDEO)
      decoderThread.start()
      true
    } catch (t: Throwable) {
      BLog.d(TAG, "Exception while activating decoder", t)
      false
    }
  }

  /**
   * Lets tests call the callbacks directly, without a codec delivering them.
   */
  internal fun createProcessorForTesting(): Processor = Processor()

  fun setupDecoder() {
    decoder.setCallback(Processor(), Handler(decoderThread.looper))
  }

  fun deactivate() {
    if (::decoderThread.isInitialized && decoderThread.isAlive) {
      decoderThread.quit()
    }
    // Dropping queued frames means a later activate does not decode frames left from this session.
    incomingDataQueue.clear()
  }

  fun enqueue(videoFrame: VideoFrame) {
    // At 100 waiting frames, the new frame is dropped and a fault is reported, so the caller never
    // blocks.
    if (incomingDataQueue.remainingCapacity() == 0) {
      // queue is full
      decoderData.onDecoderFault()
      return
    }
    incomingDataQueue.offer(videoFrame)
  }
}
