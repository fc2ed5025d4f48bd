/*
 * Maps each video codec to Android's MediaFormat MIME type constant for it.
 */
package com.meta.wearable.dat.camera.internal.codec.types

import android.media.MediaFormat

/** Video codec. */
internal enum class VideoCodec(val type: String) {
  H264(MediaFormat.MIMETYPE_VIDEO_AVC),
  H265(MediaFormat.MIMETYPE_VIDEO_HEVC)
}
