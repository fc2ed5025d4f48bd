package com.meta.wearable.dat.mockdevice.api

/** A configuration for setting the initial state of the MockDeviceKit. */
@Suppress("ConcreteDeviceOnly")
data class MockDeviceKitConfig(
    val initiallyRegistered: Boolean = true,
    val initialPermissionsGranted: Boolean = true,
)
