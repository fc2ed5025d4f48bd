/*
 * Restricts stream mode ints to the listed constants through lint checks on annotated values.
 */
package com.facebook.wearable.mediastream.sessionx.data.models

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    StreamModeType.DEFAULT,
    StreamModeType.CAPTURE,
)
/**
 * With SOURCE retention the annotation is gone at runtime, so a stored value is just an Int.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class StreamModeType {
  companion object {
    const val DEFAULT: Int = 0
    const val CAPTURE: Int = 1
  }
}
