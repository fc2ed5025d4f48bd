package com.meta.wearable.dat.mockdevice.api

import com.meta.wearable.dat.core.types.DeviceIdentifier

/**
 * Base interface for all Meta wearable mock devices.
 *
 * Provides the operations common to every mock device.
 */
@Suppress("ConcreteDeviceOnly")
interface MockDevice {
  /** Unique identifier for this device instance. */
  @Suppress("DeviceKitSdk") val deviceIdentifier: DeviceIdentifier

  /** Power on the device. */
  fun powerOn()

  /** Power off the device. */
  fun powerOff()

  /** Put the device on their head. */
  fun don()

  /** Remove the device from their head. */
  fun doff()
}
