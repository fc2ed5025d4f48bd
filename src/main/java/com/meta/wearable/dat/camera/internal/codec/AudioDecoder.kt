/*
 * Decodes AAC audio with a MediaCodec driven by asynchronous callbacks on a dedicated
 * audio-priority thread. Callers push encoded frames into a concurrent queue with enqueue. The
 * input callback takes one frame per input buffer. The output callback copies each decoded buffer
 * and passes it, with its flags, to onDecodedAudioAvailable on a background coroutine. Call
 * createDecoder first, then start, then stop or release; start returns false without a decoder.
 * isRunning gates both callbacks, so after stop the buffers go back to the codec empty. release
 * also clears the listener and cancels the coroutine scope, so no later deliveries run.
 */
package com.meta.wearable.dat.camera.internal.codec

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.os.Process

import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.internal.codec.types.AudioCodecProfile
import com.meta.wearable.dat.camera.internal.codec.types.AudioFormat
import com.meta.wearable.dat.camera.internal.codec.types.AudioFrame

import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class AudioDecoder(private val audioFormat: AudioFormat) {
  private companion object {
    private const val TAG = "DAT:STREAM:AudioDecoder"
    private const val DECODER_THREAD = "AsyncAudioFrameHandlerThread"
  }

  private var isRunning: Boolean = false

  private var decoder: MediaCodec? = null
  private var decoderThread: HandlerThread? = null
  /**
   * The field is replaced, not cleared, on stop, which discards pending frames. The input callback
   * reads the field again on each call.
   */
  private var encodedFrameQueue: ConcurrentLinkedQueue<AudioFrame> = ConcurrentLinkedQueue()

  /**
   * SupervisorJob keeps one failing listener call from cancelling the others. NONE means it is
   * created on first use without locking.
   */
  private val backgroundScope: CoroutineScope by
      lazy(LazyThreadSafetyMode.NONE) { CoroutineScope(Dispatchers.Default + SupervisorJob()) }

  /**
   * Receives the codec's BufferInfo flags and a copied buffer. It runs on a Dispatchers.Default
   * thread, not on the decoder thread.
   */
  var onDecodedAudioAvailable: ((Int, ByteBuffer) -> Unit)? = null

  private fun createMediaFormat(): MediaFormat {
    val mediaFormat =
        MediaFormat.createAudioFormat(
            audioFormat.codec.type,
            audioFormat.sampleRate,
            audioFormat.channelCount,
        )
    mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioFormat.bitRate)

    // Any profile other than AAC_LC maps to HE.
    val codecProfile =
        if (audioFormat.codecProfile == AudioCodecProfile.AAC_LC) {
          MediaCodecInfo.CodecProfileLevel.AACObjectLC
        } else {
          MediaCodecInfo.CodecProfileLevel.AACObjectHE
        }
    mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, codecProfile)
    return mediaFormat
  }

  /**
   * Returns null for a thread that was never started or has finished, so quit is only called on a
   * running one.
   */
  private fun ifAlive(handlerThread: HandlerThread): HandlerThread? {
    return if (handlerThread.isAlive) handlerThread else null
  }

  private fun startDecoderThread() {
    BLog.d(TAG, "startDecoderThread")
    try {
      decoderThread?.let { ifAlive(it)?.quit() }
      decoderThread =
          HandlerThread(DECODER_THREAD, Process.THREAD_PRIORITY_AUDIO).apply { start() }
    } catch (t: Throwable) {
      // The failure is only logged. createDecoder carries on, and skips setCallback when
      // decoderThread is null.
      BLog.d(TAG, "Exception while activating decoder", t)
    }
  }

  fun createDecoder() {
    BLog.d(TAG, "createDecoder")
    startDecoderThread()
    val createdDecoder = MediaCodec.createDecoderByType(audioFormat.codec.type)
    // The callback is set before configure, as MediaCodec's asynchronous mode requires.
    decoderThread?.let { createdDecoder.setCallback(Processor(), Handler(it.looper)) }
    createdDecoder.configure(createMediaFormat(), null, null, 0)

    decoder = createdDecoder
  }

  /**
   * Stores the buffer by reference. The queue is unbounded, so add returns true.
   */
  fun enqueue(isCodecFrame: Boolean, data: ByteBuffer, presentationTimeUs: Long = 0): Boolean =
      encodedFrameQueue.add(
          AudioFrame(isCodecFrame, data = data, presentationTimeUs = presentationTimeUs)
      )

  fun start(): Boolean {
    BLog.d(TAG, "start")
    // A local copy lets the mutable property be smart-cast to non-null.
    val decoder = decoder
    if (decoder == null) {
      BLog.e(TAG, "Cannot start: decoder not initialized. Call createDecoder() first")
      return false
    }

    decoder.start()
    isRunning = true
    return true
  }

  fun stop(): Boolean {
    BLog.d(TAG, "stop")
    isRunning = false
    decoderThread?.let { ifAlive(it)?.quit() }
    decoderThread = null

    val decoder = decoder
    if (decoder == null) {
      BLog.w(TAG, "stop called but decoder not initialized")
      // Even without a decoder, pending frames are dropped.
      encodedFrameQueue = ConcurrentLinkedQueue()
      return false
    }
    decoder.stop()
    encodedFrameQueue = ConcurrentLinkedQueue()
    return true
  }

  fun release(): Boolean {
    BLog.d(TAG, "release")
    // Returns true only if both stop and release succeed; with no decoder, both fail and the
    // result is false.
    val stopped = stop()

    val decoder = decoder
    var released: Boolean
    if (decoder == null) {
      BLog.w(TAG, "release called but decoder not initialized")
      released = false
    } else {
      try {
        decoder.release()
        released = true
        // The reference is cleared only on success, so after a failed release the decoder is still
        // held.
        this.decoder = null
      } catch (e: Exception) {
        BLog.e(TAG, "Error releasing decoder", e)
        released = false
      }
    }

    onDecodedAudioAvailable = null
    backgroundScope.cancel()
    return stopped && released
  }

  /**
   * Copies from position to limit into a buffer of equal capacity and kind. For example, capacity
   * 4096 with limit 1024 gives a clone with position 0 and limit 1024. The original is rewound to
   * 0 afterwards, whatever its earlier position.
   */
  internal fun cloneByteBuffer(original: ByteBuffer): ByteBuffer {
    val clone =
        if (original.isDirect) {
          ByteBuffer.allocateDirect(original.capacity())
        } else {
          ByteBuffer.allocate(original.capacity())
        }
    clone.put(original)
    original.rewind()
    clone.flip()
    return clone
  }

  private inner class Processor : MediaCodec.Callback() {

    override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
      try {
        val inputBuffer = codec.getInputBuffer(index)
        // The frame is taken before the checks, so a frame polled while not running is discarded.
        val encodedFrame = encodedFrameQueue.poll()
        if (encodedFrame == null || inputBuffer == null || !isRunning) {
          codec.queueInputBuffer(index, 0, 0, 0, 0)
          return
        }
        // Rewinding copies the whole frame from 0, even if it was read before.
        encodedFrame.data.rewind()
        inputBuffer.clear()
        inputBuffer.put(encodedFrame.data)
        inputBuffer.flip()

        codec.queueInputBuffer(
            index,
            0,
            inputBuffer.remaining(),
            encodedFrame.presentationTimeUs,
            if (encodedFrame.isCodecFrame) {
              // Frames marked as codec frames go in as codec config, not as audio samples.
              MediaCodec.BUFFER_FLAG_CODEC_CONFIG
            } else {
              0
            },
        )
      } catch (t: Throwable) {
        BLog.d(TAG, "Error in decoder input processor", t)
      }
    }

    override fun onOutputBufferAvailable(
        codec: MediaCodec,
        index: Int,
        info: MediaCodec.BufferInfo,
    ) {
      try {
        val outputBuffer = codec.getOutputBuffer(index)

        // Empty or unusable output, and any output after stop, is released without delivery.
        if (outputBuffer == null || info.size == 0 || !isRunning) {
          codec.releaseOutputBuffer(index, false)
          return
        }
        if (outputBuffer.hasRemaining()) {
          // The copy is made here, before releaseOutputBuffer below, and delivered on another
          // thread.
          val decoded = cloneByteBuffer(outputBuffer)
          // The flags are kept as a value, so the coroutine never reads info after this callback
          // returns.
          val flags = info.flags
          backgroundScope.launch {
            onDecodedAudioAvailable?.invoke(flags, decoded)
          }
        }
        // Released only after the clone above, so the codec can reuse the buffer.
        codec.releaseOutputBuffer(index, false)
      } catch (t: Throwable) {
        BLog.d(TAG, "Error in decoder output processor", t)
      }
    }

    override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
      BLog.d(TAG, "Processor.onError: ${e.message}")
    }

    override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
      BLog.d(TAG, "Processor.onOutputFormatChanged: $format")
    }
  }
}
