package com.meta.wearable.dat.core.selectors

import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.internal.selectors.AutoDeviceSelector as InternalAutoDeviceSelector
import com.meta.wearable.dat.core.types.Device
import com.meta.wearable.dat.core.types.DeviceCompatibility
import com.meta.wearable.dat.core.types.LinkState

/**
 * Selects a device automatically. The default behavior is to check that the Meta Wearables Device
 * is reporting as CONNECTED and is compatible.
 *
 * @param deviceRanking a comparator that defines the ranking of the devices provided by
 *   deviceManager. This can be used to prioritize devices based on user-defined criteria.
 * @param filter a predicate function that determines whether to select the device. This can be
 *   used to filter devices based on custom criteria. For more details about the available device
 *   properties, see [Device].
 */
class AutoDeviceSelector(
    deviceRanking: Comparator<Device> = AvailableDeviceFirstComparator(),
    filter: (Device) -> Boolean = {
      it.linkState == LinkState.CONNECTED && it.compatibility == DeviceCompatibility.COMPATIBLE
    },
) :
    DeviceSelectorBase(
        InternalAutoDeviceSelector.selectDevice(
            Wearables.deviceManager.devices,
            deviceRanking,
            filter,
        )
    ) {

  /** Orders devices by descending link state. */
  private class AvailableDeviceFirstComparator : Comparator<Device> {
    /**
     * The arguments are swapped so the comparison is reversed: a device whose link state compares
     * greater sorts ahead of one that compares smaller. Devices with equal link states return 0,
     * so their relative order is left to the sort.
     */
    override fun compare(m0: Device, m1: Device): Int = m1.linkState.compareTo(m0.linkState)
  }
}
