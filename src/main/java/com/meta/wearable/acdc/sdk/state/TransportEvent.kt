package com.meta.wearable.acdc.sdk.state

/**
 * Represents the event indicating the connectivity status of a BLE or BTC connection.
 *
 * This enum is used to indicate the connectivity status of either a BLE (Bluetooth Low Energy) or a
 * BTC (Bluetooth Classic) connection.
 */
public enum class TransportEvent {

  /**
   * Indicates that the BLE or BTC connection is in an unpredictable connectivity state.
   *
   * This event is triggered when the connection state cannot be reliably determined (e.g., the OS
   * has killed the app without disconnecting the device). This is typically resolved by
   * transitioning to [CONNECTED] or [DISCONNECTED] as soon as the state becomes clear.
   */
  UNCERTAIN_CONNECTION,

  /**
   * Indicates that the BLE or BTC connection is confirmed to be disconnected.
   *
   * This event is triggered when the system or device has reliably determined that the connection
   * has been terminated. It is a definitive disconnection state that can be observed after recovery
   * from [UNCERTAIN_CONNECTION].
   */
  DISCONNECTED,

  /**
   * Indicates that the BLE or BTC connection is confirmed to be connected.
   *
   * This event is triggered when the connection is established. It could be observed directly from
   * a connected state or after recovering from [UNCERTAIN_CONNECTION].
   */
  CONNECTED,
}
