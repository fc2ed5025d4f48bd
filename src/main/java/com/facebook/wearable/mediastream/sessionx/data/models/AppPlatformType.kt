/*
 * Names the app platform as plain Int codes 0 to 4, with 0 as UNKNOWN; the annotation exists only
 * in source, so the compiler does not limit annotated values to these codes.
 */
package com.facebook.wearable.mediastream.sessionx.data.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Platform of the app
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class AppPlatformType {
    companion object {
        const val UNKNOWN = 0
        const val FACEBOOK = 1
        const val INSTAGRAM = 2
        const val MESSENGER = 3
        const val WHATSAPP = 4
    }
}
