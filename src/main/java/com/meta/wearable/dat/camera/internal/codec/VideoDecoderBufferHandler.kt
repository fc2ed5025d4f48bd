package com.meta.wearable.dat.camera.internal.codec

import android.media.MediaCodec
import android.media.MediaFormat
import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.internal.codec.types.VideoFrame
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Handles input and output buffer callbacks from [AsyncFrameHandler]. */
internal object VideoDecoderBufferHandler {
  private const val TAG = "DAT:STREAM:VideoDecoderBufferHandler"

  /**
   * Called when the decoder successfully dequeues an input buffer. Fills the buffer with encoded
   * video data and queues it for decoding.
   *
   * @param videoFrame The encoded [VideoFrame] to be decoded.
   * @param inputBuffer The [ByteBuffer] provided by the decoder.
   * @param index The index of the input buffer.
   * @param decoder The [MediaCodec] instance.
   * @param decoderData Mutable state holder.
   */
  fun onInputBuffer(
      videoFrame: VideoFrame,
      inputBuffer: ByteBuffer?,
      index: Int,
      decoder: MediaCodec,
      decoderData: DecoderData,
  ) {
    var offset = 0
    var size = 0
    var presentationTimeUs: Long = 0
    var flags = 0

    // The input slot is always returned to the codec. When inactive or buffer-less it is queued
    // empty with size 0 so the codec does not run out of input buffers.
    if (inputBuffer != null && decoderData.active) {
      videoFrame.data.rewind()
      inputBuffer.clear()
      // The whole frame copy is written from 0. offset and size then select this NAL unit inside
      // it.
      inputBuffer.put(videoFrame.data)
      inputBuffer.flip()
      offset = videoFrame.offset
      size = videoFrame.size
      presentationTimeUs = videoFrame.presentationTimeUs
      flags = videoFrame.flags
    }

    decoder.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
  }

  /**
   * Called when the decoder successfully produces an output buffer. Passes a copy of the decoded
   * frame data to the onDecodedVideoAvailable callback and renders it to the Surface if enabled.
   *
   * @param codec The [MediaCodec] instance.
   * @param index The index of the output buffer.
   * @param outputBuffer The [ByteBuffer] containing decoded frame data, or null if unavailable.
   * @param decodeInfo [MediaCodec.BufferInfo] with metadata about the decoded frame.
   * @param decoderData Mutable state holder with rendering configuration.
   */
  fun onOutputBuffer(
      codec: MediaCodec,
      index: Int,
      outputBuffer: ByteBuffer?,
      decodeInfo: MediaCodec.BufferInfo,
      decoderData: DecoderData,
  ) {
    // Empty or missing outputs, such as an end-of-stream marker, are still released so the slot
    // goes back to the codec.
    if (outputBuffer == null || decodeInfo.size == 0) {
      codec.releaseOutputBuffer(index, false)
      return
    }

    val presentationTimeUs = decodeInfo.presentationTimeUs
    val videoWidth = getOutputFormatIntField(codec, MediaFormat.KEY_WIDTH)
    val videoHeight = getOutputFormatIntField(codec, MediaFormat.KEY_HEIGHT)
    // The data is copied because the output buffer is invalid once it is released below, while the
    // callback runs later on another thread.
    val data = cloneByteBuffer(outputBuffer)

    CoroutineScope(Dispatchers.Default).launch {
      decoderData.onDecodedVideoAvailable?.invoke(
          data,
          videoWidth,
          videoHeight,
          presentationTimeUs,
      )
    }

    if (decoderData.renderToSurface) {
      // The timestamp is converted from microseconds to nanoseconds for releaseOutputBuffer. For
      // example, 33,333 µs becomes 33,333,000 ns.
      codec.releaseOutputBuffer(index, presentationTimeUs * 1000)
    } else {
      codec.releaseOutputBuffer(index, false)
    }
  }

  /**
   * Called when an error occurs during [android.media.MediaCodec.dequeueInputBuffer] or
   * [android.media.MediaCodec.dequeueOutputBuffer]. For a CodecException on an active decoder, the
   * onInvalidSurface callback is notified if set; otherwise a decoder fault is reported.
   *
   * @param e The [Throwable] that occurred during dequeueing.
   * @param decoderData Mutable state holder.
   */
  fun onDequeueError(e: Throwable, decoderData: DecoderData) {
    if (e is MediaCodec.CodecException) {
      // Faults are only reported while active, so errors during teardown stay silent.
      // onInvalidSurface takes priority over the fault callback.
      var callOnError = decoderData.active

      if (decoderData.active) {
        decoderData.onInvalidSurface?.let {
          it.invoke()
          callOnError = false
        }
      }

      if (callOnError) {
        decoderData.onDecoderFault.invoke()
      }
    }
  }

  /**
   * Called when an error occurs during [android.media.MediaCodec.queueInputBuffer]. Reports a
   * decoder fault if the decoder is active.
   *
   * @param e The [Throwable] that occurred during queuing.
   * @param decoderData Mutable state holder.
   */
  fun onEnqueueError(e: Throwable, decoderData: DecoderData) {
    if (decoderData.active) {
      decoderData.onDecoderFault.invoke()
    }
  }

  private fun getOutputFormatIntField(codec: MediaCodec, key: String): Int? {
    try {
      // Missing or non-integer keys give null rather than an exception, so the callback gets null
      // dimensions.
      return codec.outputFormat.getInteger(key)
    } catch (npe: NullPointerException) {
      "Key does not exist or the stored value for the key is null"
    } catch (cce: ClassCastException) {
      "Stored value for the key is long, float, ByteBuffer or String"
    }.let { errorMessage ->
      BLog.d(TAG, errorMessage)
      return null
    }
  }

  private fun cloneByteBuffer(original: ByteBuffer): ByteBuffer {
    val clone =
        if (original.isDirect) {
          // Only position to limit is copied, unlike the decoder's clone, since output data starts
          // at the buffer position.
          ByteBuffer.allocateDirect(original.remaining())
        } else {
          ByteBuffer.allocate(original.remaining())
        }
    clone.order(original.order())

    val currentPosition = original.position()
    clone.put(original)
    // The position is restored so the codec-owned buffer is not consumed by the copy.
    original.position(currentPosition)

    clone.flip()
    return clone
  }
}
