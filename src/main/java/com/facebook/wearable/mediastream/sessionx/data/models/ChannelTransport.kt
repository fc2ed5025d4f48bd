/*
 * Codes the channel transport as Int constants 0 to 2; the source-only annotation applies to types
 * and adds no runtime check.
 */
package com.facebook.wearable.mediastream.sessionx.data.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class ChannelTransport {
    companion object {
        const val BLE = 0
        const val BTC = 1
        const val TCP = 2
    }
}
