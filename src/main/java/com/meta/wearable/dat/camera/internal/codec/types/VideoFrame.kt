/*
 * Carries one video buffer with an offset and size, MediaCodec metadata and frame-kind markers,
 * turning those markers into MediaCodec buffer flags. Since this is not a data class, copy
 * rebuilds the frame by hand.
 */
package com.meta.wearable.dat.camera.internal.codec.types

import android.media.MediaCodec
import java.nio.ByteBuffer

/** Video frame. */
internal class VideoFrame(
    val data: ByteBuffer,
    val offset: Int = 0,
    val size: Int = data.remaining(),
    val isEndOfStream: Boolean = false,
    val isKeyFrame: Boolean = false,
    val isConfigFrame: Boolean = false,
    val presentationTimeUs: Long = 0,
    val bufferInfo: MediaCodec.BufferInfo? = null,
) {
  /**
   * Computed once at construction from the three booleans; a key config frame yields KEY_FRAME or
   * CODEC_CONFIG, and none set yields 0.
   */
  val flags: Int =
      (if (isEndOfStream) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0) or
          (if (isKeyFrame) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0) or
          (if (isConfigFrame) MediaCodec.BUFFER_FLAG_CODEC_CONFIG else 0)

  /**
   * Passes the current size instead of re-reading data.remaining(), and shares the same ByteBuffer
   * reference; flags are recomputed by the new constructor.
   */
  fun copy(
      data: ByteBuffer = this.data,
      offset: Int = this.offset,
      size: Int = this.size,
      isEndOfStream: Boolean = this.isEndOfStream,
      isKeyFrame: Boolean = this.isKeyFrame,
      isConfigFrame: Boolean = this.isConfigFrame,
      presentationTimeUs: Long = this.presentationTimeUs,
      bufferInfo: MediaCodec.BufferInfo? = this.bufferInfo,
  ): VideoFrame =
      VideoFrame(
          data,
          offset,
          size,
          isEndOfStream,
          isKeyFrame,
          isConfigFrame,
          presentationTimeUs,
          bufferInfo)
}
