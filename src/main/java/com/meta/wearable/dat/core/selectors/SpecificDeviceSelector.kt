package com.meta.wearable.dat.core.selectors

import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.types.DeviceIdentifier
import kotlinx.coroutines.flow.map

/**
 * Selects a device specifically matching the specified device identifier. If the selected device is
 * a match, a flow is emitted with the active device that was matched.
 */
class SpecificDeviceSelector(private val selectedDevice: DeviceIdentifier) :
    DeviceSelectorBase(
        Wearables.deviceManager.devices.map { devices ->
          if (devices.contains(selectedDevice)) selectedDevice else null
        }
    )
