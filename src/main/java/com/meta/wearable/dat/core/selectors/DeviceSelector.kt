package com.meta.wearable.dat.core.selectors

import com.meta.wearable.dat.core.types.DeviceIdentifier
import kotlinx.coroutines.flow.Flow

/**
 * DeviceSelector is responsible for selecting a device from a list of device identifiers.
 *
 * It provides flows that keep track of which device is active.
 */
interface DeviceSelector {
  /**
   * If there is an active device, gets a Flow that gets updated with the most recent active
   * device
   */
  fun activeDeviceFlow(): Flow<DeviceIdentifier?>

  /**
   * Gets the most recently set active device
   *
   * @return the active device identifier or null if it has not been set
   */
  fun activeDevice(): DeviceIdentifier?
}
