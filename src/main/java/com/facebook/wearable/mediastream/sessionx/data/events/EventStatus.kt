/*
 * Defines event status codes as int constants, with an IntDef annotation kept only in source so
 * lint can check annotated values.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

import androidx.annotation.IntDef

@IntDef(
    EventStatus.UNKNOWN,
    EventStatus.CRITICAL,
    EventStatus.PRE_CRITICAL,
    EventStatus.WARNING,
    EventStatus.NORMAL,
    EventStatus.IDEAL,
)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class EventStatus {
    companion object {
        const val UNKNOWN = 0

        /**
         * The values rise from CRITICAL at 1 to IDEAL at 5, and UNKNOWN at 0 sits below that
         * range.
         */
        const val CRITICAL = 1

        const val PRE_CRITICAL = 2
        const val WARNING = 3
        const val NORMAL = 4
        const val IDEAL = 5
    }
}
