/*
 * Defines system health event categories as int codes: connectivity, battery, thermal, peak power
 * and system take 1 to 5, and unknown takes 0. The IntDef annotation lets lint check values
 * wherever it is applied.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

import androidx.annotation.IntDef

@IntDef(
    EventType.SYSTEM_HEALTH_EVENT_TYPE_UNKNOWN,
    EventType.CONNECTIVITY,
    EventType.BATTERY,
    EventType.THERMAL,
    EventType.PEAK_POWER,
    EventType.SYSTEM,
)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class EventType {
    companion object {
        const val SYSTEM_HEALTH_EVENT_TYPE_UNKNOWN = 0
        const val CONNECTIVITY = 1
        const val BATTERY = 2
        const val THERMAL = 3
        const val PEAK_POWER = 4
        const val SYSTEM = 5
    }
}
