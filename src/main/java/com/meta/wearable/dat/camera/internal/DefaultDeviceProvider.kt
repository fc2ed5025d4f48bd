/*
 * Creates a CoreKitDeviceProvider and sets its device to the given linked device before returning
 * it.
 */
package com.meta.wearable.dat.camera.internal

import android.annotation.SuppressLint
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.dat.camera.internal.corekit.CoreKitDeviceProvider

/** Factory for creating [CoreKitDeviceProvider] instances. */
internal class DefaultDeviceProvider : DeviceProvider {
    /**
     * Silences the lint check on using members marked VisibleForTests from production code.
     */
    @SuppressLint("VisibleForTests")
    override fun createCoreKitDeviceProvider(device: LinkedDevice): CoreKitDeviceProvider {
        val deviceProvider = CoreKitDeviceProvider()
        deviceProvider.device = device
        return deviceProvider
    }
}
