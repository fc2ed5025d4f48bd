/*
 * Describes a video encoder setup: codec, size, frame rate, key-frame interval, bit rate and color
 * format, with custom equality, a frame rate list and a default.
 */
package com.meta.wearable.dat.camera.internal.codec.types

import android.media.MediaCodecInfo

/** Video format configuration. */
internal data class VideoFormat(
    val codec: VideoCodec,
    val width: Int,
    val height: Int,
    val frameRate: Int,
    val iFrameInterval: Int,
    val bitRate: Int,
    val colorFormat: Int,
) {
  // Bit rate is not part of equality or the hash code.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VideoFormat) return false
    // Compares exactly the fields hashCode mixes, so equal formats always hash alike.
    return codec == other.codec &&
        width == other.width &&
        height == other.height &&
        frameRate == other.frameRate &&
        iFrameInterval == other.iFrameInterval &&
        colorFormat == other.colorFormat
  }

  /**
   * For the default format: ((1*2+504)*3+896)*5+30 = 12100, times 7 is 84700, plus 3 gives 84703,
   * plus the color format's hash, which for an Int is its value.
   */
  override fun hashCode(): Int =
      (((codec.ordinal * 2 + width) * 3 + height) * 5 + frameRate) * 7 +
          iFrameInterval +
          colorFormat.hashCode()

  companion object {
    val SUPPPORTED_FRAME_RATES = listOf(30, 24, 15, 7, 2)

    // Each read builds a new H265 504x896 format at 30 frame rate, interval 3, bit rate 750000.
    val defaultFormat: VideoFormat
      get() =
          VideoFormat(
              VideoCodec.H265,
              504,
              896,
              30,
              3,
              750000,
              MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar)
  }
}
