/*
 * Tracks connectivity for Bluetooth devices and for the system Bluetooth and Wi-Fi switches.
 * Per-device BLE and BTC events go, under one lock, to a DeviceConnectivityStateMachine looked up
 * or created by address, and callers observe them through that machine's shared flows. System
 * events are logged and stored in state flows.
 */
package com.meta.wearable.acdc.sdk.state

import android.bluetooth.BluetoothDevice
import com.meta.wearable.acdc.sdk.log.ACDCLog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class ConnectivityIndicator {

  /**
   * Guards the non-thread-safe map and keeps each log line consistent with the write it describes.
   */
  private val lock = Any()

  /**
   * Keyed by address string, so flows fetched by address and updates from a BluetoothDevice reach
   * the same machine; entries are created on first use and never removed here.
   */
  private val deviceStateMachines = mutableMapOf<String, DeviceConnectivityStateMachine>()

  /**
   * Stays UNKNOWN until the first onSystemBluetoothChange; setting an equal value emits nothing
   * new.
   */
  private val bluetoothSystemEventMutableFlow = MutableStateFlow(SystemEvent.UNKNOWN)
  public val bluetoothSystemEventFlow: StateFlow<SystemEvent> =
      bluetoothSystemEventMutableFlow.asStateFlow()

  private val wifiSystemEventMutableFlow = MutableStateFlow(SystemEvent.UNKNOWN)
  public val wifiSystemEventFlow: StateFlow<SystemEvent> = wifiSystemEventMutableFlow.asStateFlow()

  /**
   * The flow replays its latest event, initially UNCERTAIN_CONNECTION, so subscribing before any
   * update still yields a value.
   */
  public fun deviceBLEEventFlow(deviceAddress: String): MutableSharedFlow<TransportEvent> =
      synchronized(lock) {
            deviceStateMachines.getOrPut(deviceAddress) { DeviceConnectivityStateMachine(deviceAddress) }
      }.bleEventFlow

  public fun deviceBTCEventFlow(deviceAddress: String): MutableSharedFlow<TransportEvent> =
      synchronized(lock) {
            deviceStateMachines.getOrPut(deviceAddress) { DeviceConnectivityStateMachine(deviceAddress) }
      }.btcEventFlow

  public fun onDeviceBLEChange(device: BluetoothDevice, event: TransportEvent) {
    synchronized(lock) {
      // The machine ignores a CONNECTED to UNCERTAIN_CONNECTION step.
      deviceStateMachines.getOrPut(device.address) { DeviceConnectivityStateMachine(device.address) }
          .updateBLE(event)
    }
  }

  public fun onDeviceBTCChange(device: BluetoothDevice, event: TransportEvent) {
    synchronized(lock) {
      deviceStateMachines.getOrPut(device.address) { DeviceConnectivityStateMachine(device.address) }
          .updateBTC(event)
    }
  }

  public fun onSystemBluetoothChange(newEvent: SystemEvent) {
    synchronized(lock) {
      ACDCLog.i(
          TAG,
          "Bluetooth system state changed from ${bluetoothSystemEventMutableFlow.value} to $newEvent",
      )
      bluetoothSystemEventMutableFlow.value = newEvent
    }
  }

  public fun onSystemWiFiChange(newEvent: SystemEvent) {
    synchronized(lock) {
      ACDCLog.i(TAG, "Wi-Fi system state changed from ${wifiSystemEventMutableFlow.value} to $newEvent")
      wifiSystemEventMutableFlow.value = newEvent
    }
  }

  public companion object {
    private const val TAG = "ConnectivityIndicator"
  }
}
