/*
 * Defines the Int codes a StreamStoppedEvent may carry, as a source-only lint annotation whose
 * companion holds the values; codes 0 to 17 run without gaps, and each of them is listed in the
 * IntDef.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

import androidx.annotation.IntDef

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER) // Apply at type and parameter level
@Retention(AnnotationRetention.SOURCE) // Annotation won't be stored in the compiled code
@IntDef(
    StreamStoppedReason.UNKNOWN,
    StreamStoppedReason.USER_INITIATED,
    StreamStoppedReason.INACTIVITY,
    StreamStoppedReason.DOFF,
    StreamStoppedReason.CLOSE_ARMS,
    StreamStoppedReason.TAMPER_DETECTED,
    StreamStoppedReason.HARDWARE_TOGGLE,
    StreamStoppedReason.PEAK_POWER,
    StreamStoppedReason.SYSTEM_SHUTDOWN,
    StreamStoppedReason.BATTERY_LOW,
    StreamStoppedReason.THERMAL_THRESHOLD,
    StreamStoppedReason.CAMERA_FAILURE,
    StreamStoppedReason.AUDIO_FAILURE,
    StreamStoppedReason.SYSTEM_PREEMPT,
    StreamStoppedReason.MOBILE_STREAM_ERROR,
    StreamStoppedReason.USER_PAUSE,
    StreamStoppedReason.SYSTEM_SHUTDOWN_BATTERY,
    StreamStoppedReason.VERSION_NOT_SUPPORTED,
)
annotation class StreamStoppedReason {
  companion object {
    const val UNKNOWN = 0
    const val USER_INITIATED = 1
    const val INACTIVITY = 2
    const val INACTIVITY_WHILE_STREAMING = 1001
    const val DOFF = 3
    const val CLOSE_ARMS = 4
    const val TAMPER_DETECTED = 5
    const val HARDWARE_TOGGLE = 6
    /**
     * PEAK_POWER is 7 here but 4 in SessionStartErrorReason, while DOFF is 3 in both, so codes
     * from the two sets must not be converted by value.
     */
    const val PEAK_POWER = 7
    const val SYSTEM_SHUTDOWN = 8
    const val BATTERY_LOW = 9
    const val THERMAL_THRESHOLD = 10
    const val CAMERA_FAILURE = 11
    const val AUDIO_FAILURE = 12
    const val SYSTEM_PREEMPT = 13
    const val MOBILE_STREAM_ERROR = 14
    const val USER_PAUSE = 15
    const val SYSTEM_SHUTDOWN_BATTERY = 16
    const val VERSION_NOT_SUPPORTED = 17
  }
}
