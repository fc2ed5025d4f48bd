/*
 * Bundles a socket with the Wi-Fi link type and the peer address it uses.
 */
package com.facebook.wearable.connectivity.wifi.api

import java.net.InetAddress
import java.net.Socket

internal data class SocketWithWifiType(
    val socket: Socket,
    val wifiType: WifiType,
    val address: InetAddress,
)
