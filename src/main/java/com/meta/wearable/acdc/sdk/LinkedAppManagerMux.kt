/*
 * Forwards LinkedAppManager calls to a real implementation and optionally mirrors them to an
 * attached fake, so device callbacks see devices from both. Each monitorDevices registration is
 * recorded under a UUID together with its wrapped callback, which lets a fake attached later
 * receive the same callbacks. attachFake, detachFake and the monitor maps run under
 * deviceMonitorLock. State, version, dump and monitorState come only from the real manager.
 */
package com.meta.wearable.acdc.sdk

import com.meta.wearable.acdc.sdk.api.ACDCState
import com.meta.wearable.acdc.sdk.api.LinkedAppManager
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.acdc.sdk.fake.api.FakeLinkedAppManager
import com.meta.wearable.acdc.sdk.provider.ACDCDumper
import com.meta.wearable.acdc.sdk.provider.ACDCDumperRegistry
import com.meta.wearable.acdc.sdk.subscription.ConcreteSubscription
import java.io.FileNotFoundException
import java.io.PrintWriter
import java.util.UUID

class LinkedAppManagerMux(private val realAcdc: LinkedAppManager) :
    LinkedAppManager, ACDCDumper {

  private var fakeAcdc: FakeLinkedAppManager? = null
  /**
   * Keeps the real subscription plus the wrapped callback, so attachFake can replay each
   * registration on a fake.
   */
  private val realDeviceMonitors = mutableMapOf<UUID, Pair<Subscription, (device: LinkedDevice, linked: Boolean) -> Unit>>()
  private val fakeDeviceMonitors = mutableMapOf<UUID, Subscription>()
  private val deviceMonitorLock = Object()
  private val deviceCallbackLock = Object()

  init {
    ACDCDumperRegistry.register(this)
  }

  fun attachFake(fakeAcdc: FakeLinkedAppManager) =
    synchronized(deviceMonitorLock) {
      if (this.fakeAcdc == null) {
        this.fakeAcdc = fakeAcdc.also {
          // A fake attached while the real manager is not stopped is started immediately to match
          // it.
          if (realAcdc.state != ACDCState.STOPPED) it.start()

          realDeviceMonitors.forEach { (deviceMonitorUUID, deviceMonitorPair) ->
            fakeDeviceMonitors[deviceMonitorUUID] = it.monitorDevices(deviceMonitorPair.second)
          }
        }
      }
    }

  fun detachFake() =
    synchronized(deviceMonitorLock) {
      fakeAcdc?.stop()
      fakeAcdc = null
    }

  @Throws(FileNotFoundException::class)
  override fun dump(writer: PrintWriter) {
    realAcdc.dump(writer)
  }

  override val state: ACDCState
    get() = realAcdc.state

  override val version: String
    get() = realAcdc.version

  override fun monitorDevices(deviceCallback: (device: LinkedDevice, linked: Boolean) -> Unit): Subscription =
    synchronized(deviceMonitorLock) {
      UUID.randomUUID().also { deviceMonitorUUID ->
        (fun(device: LinkedDevice, linked: Boolean) {
              // Both the real and fake managers call this wrapper, and the lock keeps their calls
              // to the client callback from running at the same time.
              synchronized(deviceCallbackLock) { deviceCallback(device, linked) }
            })
            .also {
              realDeviceMonitors[deviceMonitorUUID] = realAcdc.monitorDevices(it) to it

              fakeAcdc?.let { fake ->
                fake.monitorDevices(it)?.let { sub -> fakeDeviceMonitors[deviceMonitorUUID] = sub }
              }
            }
      }
      .let {
        ConcreteSubscription("realDeviceMonitors", {
          // Disposing removes this UUID's entries from both maps and disposes the real
          // subscription and, if present, the fake one.
          synchronized(deviceMonitorLock) {
            realDeviceMonitors.remove(it)?.first?.dispose()
            fakeDeviceMonitors.remove(it)?.dispose()
          }
        })
      }
    }

  override fun monitorState(stateCallback: (state: ACDCState) -> Unit) =
      realAcdc.monitorState(stateCallback)

  override fun start() {
    realAcdc.start()
    fakeAcdc?.start()
  }

  override fun stop() {
    realAcdc.stop()
    fakeAcdc?.stop()
  }
}
