/*
 * Subscribes to linked-device events from LinkedAppManager and turns them into AirBridgeApi calls.
 * start opens one device subscription, and for each joined device a state subscription is kept in
 * deviceStateMonitors, keyed by UUID string. stop, or a later start, disposes all of these
 * subscriptions. getInstance builds one shared provider under a lock and starts it only when first
 * created.
 */
package com.facebook.wearable.airbridge

import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.api.LinkedAppManager
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.acdc.sdk.api.Subscription

/**
 * This bridges ACDC device events to the C++ JNI call for AirBridge
 *
 * Pair and unpair events are forwarded, and link state changes of paired devices are reported as
 * connects and disconnects.
 */
class AirBridgeACDCProvider(
    private val linkedAppManager: LinkedAppManager,
    private val airBridge: AirBridgeApi = AirBridge.create(),
) {
  /**
   * This is null until start runs and again after stop.
   */
  private var deviceMonitor: Subscription? = null
  private val deviceStateMonitors: MutableMap<String, Subscription> = LinkedHashMap()

  fun start() {
    // Disposing the existing subscriptions first means a repeated start replaces them instead of
    // stacking duplicate callbacks.
    deviceMonitor?.dispose()
    deviceStateMonitors.values.forEach { it.dispose() }
    deviceStateMonitors.clear()
    deviceMonitor =
        linkedAppManager.monitorDevices { device: LinkedDevice, joined: Boolean ->
          val deviceUUID: String = device.metadata.deviceUUID.toString()
          if (joined) {
            airBridge.onDevicePaired(
                deviceUUID, device.metadata.deviceStableId.toHexString(), device.metadata.deviceType)
            val deviceStateMonitor =
                device.monitorState { state, _ ->
                  when (state) {
                    LinkState.DISCONNECTED,
                    LinkState.REMOVED -> airBridge.onDeviceDisconnected(deviceUUID)
                    LinkState.LOW,
                    LinkState.MEDIUM,
                    LinkState.HIGH ->
                        airBridge.onDeviceConnected(deviceUUID, device.connection.handle)
                    else -> Unit
                  }
                  airBridge.onLinkStateChanged(deviceUUID, mapLinkState(state))
                }
            deviceStateMonitors[deviceUUID] = deviceStateMonitor
          } else {
            // This stops state reporting for the device before the unpair is forwarded.
            deviceStateMonitors.remove(deviceUUID)?.dispose()
            airBridge.onDeviceUnpaired(deviceUUID)
          }
        }
  }

  fun stop() {
    deviceMonitor?.dispose()
    deviceMonitor = null
    deviceStateMonitors.values.forEach { it.dispose() }
    deviceStateMonitors.clear()
  }

  companion object {
    private var instance: AirBridgeACDCProvider? = null
    private val instanceCreationLock: Any = Object()

    /**
     * Only the first call uses linkedAppManager. Later calls return the existing provider and
     * ignore the argument.
     */
    fun getInstance(linkedAppManager: LinkedAppManager): AirBridgeACDCProvider {
      synchronized(instanceCreationLock) {
        var provider = instance
        if (provider == null) {
          provider = AirBridgeACDCProvider(linkedAppManager, AirBridge.create())
          provider.start()
          instance = provider
        }
        return provider
      }
    }

    // Maps a LinkState to the integer link state passed to the native side.
    internal fun mapLinkState(state: LinkState): Int {
      // This when covers every LinkState, so a new constant must be mapped here. CONNECTING_UNSURE
      // and CONNECTING both give 2, so the native side cannot tell them apart.
      return when (state) {
        LinkState.REMOVED -> 0
        LinkState.DISCONNECTED -> 1
        LinkState.CONNECTING_UNSURE,
        LinkState.CONNECTING -> 2
        LinkState.LOW -> 3
        LinkState.MEDIUM -> 4
        LinkState.HIGH -> 5
      }
    }
  }
}
