package com.meta.wearable.dat.mockdevice.api

import com.meta.wearable.dat.mockdevice.api.permissions.MockPermissions

/**
 * Mock Device Kit interface.
 *
 * Provides methods for pairing new mock devices and managing paired devices.
 */
@Suppress("ConcreteDeviceOnly")
interface MockDeviceKitInterface {
  /**
   * Enable mock mode.
   *
   * If kit config is not provided, a default [MockDeviceKitConfig] is used.
   */
  @JvmSynthetic
  fun enable(
      config: MockDeviceKitConfig = MockDeviceKitConfig(),
  )

  /** Disable mock mode. */
  @JvmSynthetic fun disable()

  /**
   * Reports whether mock mode is on, as toggled by enable and disable; a disable call after enable
   * should make this return false.
   */
  @JvmSynthetic fun isEnabled(): Boolean

  /**
   * Pair a new Ray-Ban Meta mock device.
   *
   * @return The newly paired `MockRaybanMeta`.
   */
  @JvmSynthetic fun pairRaybanMeta(): MockRaybanMeta

  /**
   * Unpair a specific mock device.
   *
   * @param device The mock device to remove.
   */
  @JvmSynthetic fun unpairDevice(device: MockDevice)

  /** Get all currently paired mock devices. */
  @JvmSynthetic fun getPairedDevices(): Collection<MockDevice>

  /** The permissions for the mock device kit. */
  @JvmSynthetic fun getPermissions(): MockPermissions
}
