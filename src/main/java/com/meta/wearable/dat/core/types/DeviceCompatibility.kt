package com.meta.wearable.dat.core.types

/** Whether a device's firmware supports the SDK; UNDEFINED until the firmware is known. */
enum class DeviceCompatibility {
  /**
   * The default in Device until its firmware has been read.
   */
  UNDEFINED,
  COMPATIBLE,
  DEVICE_UPDATE_REQUIRED,
}
