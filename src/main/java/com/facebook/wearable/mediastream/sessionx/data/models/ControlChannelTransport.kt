/*
 * Codes the control channel transport as Int constants 0 to 2, with the same names and values as
 * ChannelTransport.
 */
package com.facebook.wearable.mediastream.sessionx.data.models

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class ControlChannelTransport {
    companion object{
        const val BLE = 0
        const val BTC = 1
        const val TCP = 2
    }
}
