/*
 * Lists the error codes as int constants 0 and 999, with an IntDef annotation so lint warns when
 * other values reach marked parameters or types.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

import androidx.annotation.IntDef

@IntDef(
    ErrorReason.UNKNOWN,
    ErrorReason.INTERNAL_ERROR,
)
/**
 * With SOURCE retention the annotation is absent from compiled classes, so only source checks see
 * it.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class ErrorReason {
    companion object {
        const val UNKNOWN = 0
        const val INTERNAL_ERROR = 999
    }
}
