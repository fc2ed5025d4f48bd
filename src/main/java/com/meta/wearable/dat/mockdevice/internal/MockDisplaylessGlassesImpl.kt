/*
 * Adds fold state to the mock device and delegates power and wear calls to a MockDeviceImpl built
 * on the same fake linked device and state emitter. Because they share that emitter, the events
 * from both classes arrive on one stream. Donning unfolds first and folding doffs first, so the
 * open state and the medium level move together.
 */
package com.meta.wearable.dat.mockdevice.internal

import com.meta.wearable.acdc.sdk.fake.api.FakeLinkedDevice
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockDeviceEvent
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockDeviceEventType
import com.meta.wearable.dat.mockdevice.api.MockDevice
import com.meta.wearable.dat.mockdevice.api.MockDisplaylessGlasses
import com.meta.wearable.dat.mockdevice.api.MockDisplaylessGlassesServices
import com.meta.wearable.dat.mockdevice.internal.services.DeviceStateEmitter
import com.meta.wearable.dat.mockdevice.internal.services.DeviceStateEvent

internal class MockDisplaylessGlassesImpl(
    private val fakeLinkedDevice: FakeLinkedDevice,
    private val services: MockDisplaylessGlassesServices,
    private val deviceStateEmitter: DeviceStateEmitter = DeviceStateEmitter(),
    private val mockDeviceDelegate: MockDeviceImpl = MockDeviceImpl(fakeLinkedDevice, deviceStateEmitter),
) : MockDisplaylessGlasses, MockDevice by mockDeviceDelegate {
  override fun getServices(): MockDisplaylessGlassesServices = services

  override fun don() {
    // Unfold raises medium and emits Unfold before the delegate's don, so the events run Unfold,
    // PowerOn, Don.
    unfold()
    mockDeviceDelegate.don()
  }

  override fun fold() {
    // Doff emits Doff and clears medium before the Fold event, and medium is cleared once more
    // after it.
    mockDeviceDelegate.doff()
    deviceStateEmitter.emit(DeviceStateEvent.Fold)
    fakeLinkedDevice.simulateMedium(false)

    // Log analytics event
    WearablesSDKMockDeviceEvent(Analytics)
        .setDeviceIdentifier(deviceIdentifier.toString())
        .setDeviceType(fakeLinkedDevice.metadata.deviceType)
        .setEventType(WearablesSDKMockDeviceEventType.FOLD)
        .log()
  }

  override fun unfold() {
    fakeLinkedDevice.simulateMedium(true)
    deviceStateEmitter.emit(DeviceStateEvent.Unfold)

    // Log analytics event
    WearablesSDKMockDeviceEvent(Analytics)
        .setDeviceIdentifier(deviceIdentifier.toString())
        .setDeviceType(fakeLinkedDevice.metadata.deviceType)
        .setEventType(WearablesSDKMockDeviceEventType.UNFOLD)
        .log()
  }
}
