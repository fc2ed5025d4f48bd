package com.meta.wearable.dat.mockdevice.internal

import com.meta.wearable.acdc.sdk.fake.api.FakeLinkedDevice
import com.meta.wearable.dat.mockdevice.api.MockDisplaylessGlasses
import com.meta.wearable.dat.mockdevice.api.MockDisplaylessGlassesServices
import com.meta.wearable.dat.mockdevice.api.MockRaybanMeta
import com.meta.wearable.dat.mockdevice.internal.services.DeviceStateEmitter

/** Simulates a physical Ray-Ban Meta glasses running Displayless mode. */
internal class MockRaybanMetaImpl(
    fakeLinkedDevice: FakeLinkedDevice,
    services: MockDisplaylessGlassesServices,
    deviceStateEmitter: DeviceStateEmitter = DeviceStateEmitter(),
) :
    MockRaybanMeta,
    MockDisplaylessGlasses by
        MockDisplaylessGlassesImpl(fakeLinkedDevice, services, deviceStateEmitter = deviceStateEmitter)
