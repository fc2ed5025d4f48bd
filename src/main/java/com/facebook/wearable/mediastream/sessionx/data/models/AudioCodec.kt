package com.facebook.wearable.mediastream.sessionx.data.models

import kotlin.annotation.AnnotationRetention

/**
 * Audio codec type for SessionX audio configuration
 * AAC_LC = 0 (Low Complexity)
 * AAC_HE = 1 (High Efficiency)
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AudioCodec {
    /**
     * Values are plain Ints; AudioConfig defaults its codec to AAC_HE, not the zero value AAC_LC.
     */
    companion object {
        const val AAC_LC = 0
        const val AAC_HE = 1
    }
}
