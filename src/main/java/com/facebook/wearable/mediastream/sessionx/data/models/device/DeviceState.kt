package com.facebook.wearable.mediastream.sessionx.data.models.device

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode

/**
 * Device state as the session tracks it; DEFAULT_INSTANCE until the device reports otherwise.
 */
@DataClassGenerate(toString_uniqueJvmName = Mode.KEEP, equalsHashCode = Mode.OMIT)
data class DeviceState(
    val peakPowerState: Int = 0,
) {
    companion object {
        /**
         * peakPowerState is 0, the constructor default. All fields are vals, so one shared
         * instance cannot be changed.
         */
        @JvmField val DEFAULT_INSTANCE = DeviceState()
    }
}
