/*
 * Simulates the linked app manager. Devices paired with pairFakeDevice are kept by UUID, and
 * device monitors hear about them only while the state is RUNNING. start subscribes to the
 * registrar's state: registration moves to RUNNING and reports every device as present, while
 * unregistration moves to UNREGISTERED and reports them all as absent. stop disposes that
 * subscription, drops all devices and device monitors, and returns to STOPPED.
 */
package com.meta.wearable.acdc.sdk.fake

import com.meta.wearable.acdc.sdk.ACDC_SDK_VERSION
import com.meta.wearable.acdc.sdk.api.ACDCSecureRegistrar
import com.meta.wearable.acdc.sdk.api.ACDCState
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.acdc.sdk.fake.api.FakeLinkedAppManager
import com.meta.wearable.acdc.sdk.fake.api.FakeLinkedDevice
import com.meta.wearable.acdc.sdk.subscription.ConcreteSubscription
import java.io.PrintWriter
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

internal class FakeLinkedAppManagerImpl(private val registrar: ACDCSecureRegistrar) :
    FakeLinkedAppManager {
  private val devices = mutableMapOf<UUID, FakeLinkedDeviceImpl>()

  private val deviceMonitors = mutableListOf<(LinkedDevice, Boolean) -> Unit>()

  /**
   * Starts as STOPPED and changes only through setState.
   */
  override var state: ACDCState = ACDCState.STOPPED
    private set
  private var registrationMonitor: Subscription? = null

  private val stateMonitors: MutableList<(ACDCState) -> Unit> = mutableListOf()
  private val isStarted = AtomicBoolean(false)

  /**
   * State monitors are notified only when the value actually changes.
   */
  private fun setState(newState: ACDCState) {
    if (state != newState) {
      state = newState
      stateMonitors.forEach { it(state) }
    }
  }

  override fun dump(writer: PrintWriter) {}

  override val version: String = ACDC_SDK_VERSION

  override fun monitorDevices(deviceCallback: (LinkedDevice, Boolean) -> Unit): Subscription {
    deviceMonitors.add(deviceCallback)

    // Call for any existing devices.
    if (state == ACDCState.RUNNING) {
      devices.values.forEach { deviceCallback(it, true) }
    }

    return ConcreteSubscription(::deviceMonitors.name) { deviceMonitors.remove(deviceCallback) }
  }

  override fun monitorState(stateCallback: (ACDCState) -> Unit): Subscription {
    stateMonitors.add(stateCallback)

    // The callback gets the current state immediately, so it never has to query it separately.
    stateCallback(state)

    return ConcreteSubscription(::stateMonitors.name) { stateMonitors.remove(stateCallback) }
  }

  override fun pairFakeDevice(
      deviceName: String,
      deviceType: Int,
      autoAdvanceDataXPackets: Boolean,
  ): FakeLinkedDevice {
    val fakeDevice =
        FakeLinkedDeviceImpl(
            deviceName = deviceName,
            deviceType = deviceType,
            autoAdvanceDataXPackets = autoAdvanceDataXPackets,
        )

    devices[fakeDevice.metadata.deviceUUID] = fakeDevice

    // Pairing while not RUNNING stores the device silently. It is reported later, when the
    // registrar signals registration.
    if (state == ACDCState.RUNNING) {
      deviceMonitors.forEach { it(fakeDevice, true) }
    }

    return fakeDevice
  }

  override fun start() {
    // Once the state is INCOMPATIBLE_SDK_LEVEL, start does nothing.
    if (state == ACDCState.INCOMPATIBLE_SDK_LEVEL) {
      return
    }

    // getAndSet makes repeated start calls subscribe only once, until stop clears the flag.
    if (!isStarted.getAndSet(true)) {
      registrationMonitor =
          registrar.monitorState { isRegistered ->
            if (isRegistered) {
              setState(ACDCState.RUNNING)

              // Each stored device is reported to each device monitor. For example, 2 devices and
              // 3 monitors give 6 calls.
              devices.values.forEach { device -> deviceMonitors.forEach { it(device, true) } }
            } else {
              setState(ACDCState.UNREGISTERED)

              devices.values.forEach { device -> deviceMonitors.forEach { it(device, false) } }
            }
          }
    }
  }

  override fun stop() {
    if (isStarted.getAndSet(false)) {
      registrationMonitor?.dispose()
      registrationMonitor = null
      // Device monitors are cleared, so subscribers must call monitorDevices again after a
      // restart. State monitors are kept and hear STOPPED.
      deviceMonitors.clear()
      devices.clear()

      // The state is set last, so STOPPED is reported only after the subscription, monitors and
      // devices are gone.
      setState(ACDCState.STOPPED)
    }
  }

  override fun unpairFakeDevice(device: FakeLinkedDevice) {
    val removedDevice = devices.remove(device.metadata.deviceUUID)
    // Unknown devices are ignored. A removed device is disposed before monitors hear about it, and
    // they hear only while RUNNING.
    removedDevice?.dispose()

    if (removedDevice != null && state == ACDCState.RUNNING) {
      deviceMonitors.forEach { it(device, false) }
    }
  }
}
