/*
 * Codes the configured app type as ten consecutive Int constants, 0 to 9, kept in the companion of
 * a source-only annotation.
 */
package com.facebook.wearable.mediastream.sessionx.data.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class ConfigAppType {
    companion object {
        /**
         * Any Int outside 0 to 9 still compiles where this annotation is used, because nothing
         * checks it.
         */
        const val UNDEFINED = 0
        const val LIVE_STREAMING = 1
        const val VIDEO_CALLING = 2
        const val STORIES = 3
        const val MMAI_LIVE = 4
        const val STREAMING_SDK = 5
        const val WARP_SDK = 6
        const val WARP_LIVE_STREAMING = 7
        const val WARP_STREAMING_SDK = 8
        const val WARP_MMAI_LIVE = 9
    }
}
