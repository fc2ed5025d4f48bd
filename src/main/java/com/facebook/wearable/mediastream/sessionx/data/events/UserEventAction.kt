/*
 * Defines the ten action codes 0 to 9 accepted by UserEvent.action; every constant appears in the
 * IntDef, so lint flags other literals at annotated sites, though at runtime the field is an
 * ordinary Int.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

import androidx.annotation.IntDef

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER) // Apply at type and parameter level
@Retention(AnnotationRetention.SOURCE) // Annotation won't be stored in the compiled code
@IntDef(
    UserEventAction.NONE,
    UserEventAction.REQUEST_SG_CAMERA_ON,
    UserEventAction.SG_MEDIA_STREAM_PAUSED,
    UserEventAction.TOGGLE_CAMERA_BACKGROUND,
    UserEventAction.REQUEST_PHOTO_CAPTURE,
    UserEventAction.REQUEST_TOGGLE_VIDEO_CAPTURE,
    UserEventAction.REQUEST_MODEL_RESPONSE,
    UserEventAction.REQUEST_END_CAPTURE,
    UserEventAction.REQUEST_END_STREAM_AND_SAVE,
    UserEventAction.REQUEST_END_STREAM_AND_DISCARD)
/**
 * These are const vals, so a reference such as UserEventAction.REQUEST_END_CAPTURE is inlined as
 * the literal 7 wherever it is used.
 */
annotation class UserEventAction {
  companion object {
    const val NONE = 0
    const val REQUEST_SG_CAMERA_ON = 1
    const val SG_MEDIA_STREAM_PAUSED = 2
    const val TOGGLE_CAMERA_BACKGROUND = 3
    const val REQUEST_PHOTO_CAPTURE = 4
    const val REQUEST_TOGGLE_VIDEO_CAPTURE = 5
    const val REQUEST_MODEL_RESPONSE = 6
    const val REQUEST_END_CAPTURE = 7
    const val REQUEST_END_STREAM_AND_SAVE = 8
    const val REQUEST_END_STREAM_AND_DISCARD = 9
  }
}
