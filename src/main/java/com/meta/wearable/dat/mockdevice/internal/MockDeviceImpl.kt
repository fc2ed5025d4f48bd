/*
 * Simulates power and wear state for one fake linked device. Each action toggles its low, medium
 * or high simulation level, emits a matching state event and logs an analytics event. Donning
 * calls powerOn first, so a donned device is always powered, while doffing clears only the medium
 * level.
 */
package com.meta.wearable.dat.mockdevice.internal

import com.meta.wearable.acdc.sdk.fake.api.FakeLinkedDevice
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockDeviceEvent
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockDeviceEventType
import com.meta.wearable.dat.core.types.DeviceIdentifier
import com.meta.wearable.dat.mockdevice.api.MockDevice
import com.meta.wearable.dat.mockdevice.internal.services.DeviceStateEmitter
import com.meta.wearable.dat.mockdevice.internal.services.DeviceStateEvent

internal class MockDeviceImpl(
    private val fakeLinkedDevice: FakeLinkedDevice,
    private val deviceStateEmitter: DeviceStateEmitter = DeviceStateEmitter(),
) : MockDevice {
  /**
   * The identifier is built once, at construction, from the fake device's stable id.
   */
  override val deviceIdentifier = DeviceIdentifier(fakeLinkedDevice.metadata.deviceStableId)

  override fun powerOn() {
    // Low is raised before high, and medium is left to don, which is what separates a powered
    // device from a worn one.
    fakeLinkedDevice.simulateLow(true)
    fakeLinkedDevice.simulateHigh(true)
    deviceStateEmitter.emit(DeviceStateEvent.PowerOn)

    // Log analytics event
    WearablesSDKMockDeviceEvent(Analytics)
        .setDeviceIdentifier(deviceIdentifier.toString())
        .setDeviceType(fakeLinkedDevice.metadata.deviceType)
        .setEventType(WearablesSDKMockDeviceEventType.POWER_ON)
        .log()
  }

  override fun powerOff() {
    // Powering off emits its event before clearing the levels, the reverse of powerOn's order.
    // Medium is cleared too, so powering off also drops the worn state without a separate Doff
    // event.
    deviceStateEmitter.emit(DeviceStateEvent.PowerOff)
    fakeLinkedDevice.simulateLow(false)
    fakeLinkedDevice.simulateMedium(false)
    fakeLinkedDevice.simulateHigh(false)

    // Log analytics event
    WearablesSDKMockDeviceEvent(Analytics)
        .setDeviceIdentifier(deviceIdentifier.toString())
        .setDeviceType(fakeLinkedDevice.metadata.deviceType)
        .setEventType(WearablesSDKMockDeviceEventType.POWER_OFF)
        .log()
  }

  override fun don() {
    // Power the device on before donning it
    powerOn()

    // Medium marks the device as worn; the powerOn call above has already raised low and high.
    fakeLinkedDevice.simulateMedium(true)
    deviceStateEmitter.emit(DeviceStateEvent.Don)

    // Log analytics event
    WearablesSDKMockDeviceEvent(Analytics)
        .setDeviceIdentifier(deviceIdentifier.toString())
        .setDeviceType(fakeLinkedDevice.metadata.deviceType)
        .setEventType(WearablesSDKMockDeviceEventType.DON)
        .log()
  }

  override fun doff() {
    deviceStateEmitter.emit(DeviceStateEvent.Doff)
    fakeLinkedDevice.simulateMedium(false)

    // Log analytics event
    WearablesSDKMockDeviceEvent(Analytics)
        .setDeviceIdentifier(deviceIdentifier.toString())
        .setDeviceType(fakeLinkedDevice.metadata.deviceType)
        .setEventType(WearablesSDKMockDeviceEventType.DOFF)
        .log()
  }
}
