package com.meta.wearable.dat.core.types

/**
 * What the SDK knows of a device.
 *
 * @property firmwareInfo The firmware build, once read from the connected device.
 * @property compatibility Whether that firmware is recent enough for the SDK.
 */
data class Device(
    val name: String,
    val linkState: LinkState,
    val deviceType: DeviceType,
    val firmwareInfo: String? = null,
    val compatibility: DeviceCompatibility = DeviceCompatibility.UNDEFINED,
)
