/*
 * Restricts video codec ints to the listed constants, with H264 as 0 and HEVC as 1.
 */
package com.facebook.wearable.mediastream.sessionx.data.models

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    VideoCodec.H264,
    VideoCodec.HEVC,
)
/**
 * Lint checks this only at compile time, so any Int can still be passed at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class VideoCodec {
  companion object {
    const val H264: Int = 0
    const val HEVC: Int = 1
  }
}
