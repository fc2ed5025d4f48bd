/*
 * Callback interface for device updates: one method receives each DeviceState change, and the
 * other receives the device's DeviceBuildInfo.
 */
package com.facebook.wearable.mediastream.sessionx.session.intf

import com.facebook.wearable.mediastream.sessionx.data.models.device.DeviceBuildInfo
import com.facebook.wearable.mediastream.sessionx.data.models.device.DeviceState

interface IDeviceStateListener {
    fun onDeviceStateUpdate(deviceState: DeviceState)
    fun onDeviceCanonicals(deviceBuildInfo: DeviceBuildInfo)
}
