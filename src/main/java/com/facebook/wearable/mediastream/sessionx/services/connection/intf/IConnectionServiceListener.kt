/*
 * Receives connection events: provider start, connection start and first establishment per device
 * serial and type, opened or closed connections with error codes, and transport switches.
 */
package com.facebook.wearable.mediastream.sessionx.services.connection.intf

import com.facebook.wearable.datax.Connection

interface IConnectionServiceListener {
  fun onConnectionProviderStarted()

  fun onConnectionStarted(deviceSerialNumber: String, deviceType: String)

  fun onInitialConnectionEstablished(deviceSerialNumber: String, deviceType: String)

  fun onConnectionOpened(connection: Connection)

  fun onConnectionClosed(connection: Connection, errorCode: Int)

  fun onLinkTransportSwitched(transportType: Int)
}
