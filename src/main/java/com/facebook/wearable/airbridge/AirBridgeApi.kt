/*
 * Event sink for device pairing, connection and link-state changes, keyed by device UUID string.
 */
package com.facebook.wearable.airbridge

interface AirBridgeApi {
  fun onDevicePaired(deviceUUID: String, deviceStableId: String, deviceType: Int)

  fun onDeviceUnpaired(deviceUUID: String)

  fun onDeviceConnected(deviceUUID: String, connectionHandle: Long)

  fun onDeviceDisconnected(deviceUUID: String)

  fun onLinkStateChanged(deviceUUID: String, linkState: Int)
}
