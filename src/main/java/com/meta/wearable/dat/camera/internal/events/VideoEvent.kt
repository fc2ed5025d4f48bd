/*
 * Video data events: codec configuration bytes, encoded frames, and decoded frames with
 * dimensions, with timestamps in microseconds.
 */
package com.meta.wearable.dat.camera.internal.events

import java.nio.ByteBuffer

sealed class VideoEvent : Event {
  /**
   * Data-class equality uses ByteBuffer.equals, which compares only the remaining bytes, so the
   * result depends on buffer position.
   */
  data class EncodedVideoCodec(val data: ByteBuffer) : VideoEvent()
  data class EncodedVideoFrame(val data: ByteBuffer, val presentationTimeUs: Long) : VideoEvent()
  data class DecodedVideoFrame(
      val data: ByteBuffer,
      val width: Int,
      val height: Int,
      val presentationTimeUs: Long
  ) : VideoEvent()
}
