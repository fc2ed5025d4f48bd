package com.meta.wearable.dat.camera.internal

import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.dat.camera.internal.corekit.CoreKitDeviceProvider

/** Factory for creating [CoreKitDeviceProvider] instances. */
internal interface DeviceProvider {
    /** Creates a new CoreKitDeviceProvider bound to the given [device]. */
    fun createCoreKitDeviceProvider(device: LinkedDevice): CoreKitDeviceProvider
}
