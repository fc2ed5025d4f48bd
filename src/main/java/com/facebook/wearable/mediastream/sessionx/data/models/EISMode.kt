/*
 * Codes the EIS mode as Ints 0 to 2, where 0 is DISABLED; the annotation is source-only.
 */
package com.facebook.wearable.mediastream.sessionx.data.models

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class EISMode {
    companion object {
        const val DISABLED = 0
        const val EIS2 = 1
        const val EIS3 = 2
    }
}
