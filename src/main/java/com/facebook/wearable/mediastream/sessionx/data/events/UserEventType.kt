/*
 * Defines the fourteen input codes 0 to 13 accepted by UserEvent.type, each listed in the IntDef
 * so lint can check annotated sites; the numbering is separate from the other event code sets.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

import androidx.annotation.IntDef

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER) // Apply at type and parameter level
@Retention(AnnotationRetention.SOURCE) // Annotation won't be stored in the compiled code
@IntDef(
    UserEventType.UNKNOWN,
    UserEventType.DON,
    UserEventType.DOFF,
    UserEventType.CLOSE_ARMS,
    UserEventType.OPEN_ARMS,
    UserEventType.DOUBLE_CAPTURE_PRESS,
    UserEventType.LONG_CAPTURE_PRESS,
    UserEventType.SHORT_CAPTURE_PRESS,
    UserEventType.DOUBLE_TAP_CAPTOUCH,
    UserEventType.SINGLE_TAP_CAPTOUCH,
    UserEventType.TAP_AND_HOLD_CAPTOUCH,
    UserEventType.END_STREAM_BUTTON_CLICK,
    UserEventType.PAUSE_STREAM_BUTTON_CLICK,
    UserEventType.RESUME_STREAM_BUTTON_CLICK)
annotation class UserEventType {
  companion object {
    const val UNKNOWN = 0
    const val DON = 1
    /**
     * DOFF is 2 here but 3 in StreamStoppedReason and SessionStartErrorReason, so a user DOFF type
     * must not be passed on unchanged as a stop or start-failure code.
     */
    const val DOFF = 2
    const val CLOSE_ARMS = 3
    const val OPEN_ARMS = 4
    const val DOUBLE_CAPTURE_PRESS = 5
    const val LONG_CAPTURE_PRESS = 6
    const val SHORT_CAPTURE_PRESS = 7
    const val DOUBLE_TAP_CAPTOUCH = 8
    const val SINGLE_TAP_CAPTOUCH = 9
    const val TAP_AND_HOLD_CAPTOUCH = 10
    const val END_STREAM_BUTTON_CLICK = 11
    const val PAUSE_STREAM_BUTTON_CLICK = 12
    const val RESUME_STREAM_BUTTON_CLICK = 13
  }
}
