/*
 * Functional interface that turns an address and port into a socket, so a lambda can implement it.
 */
package com.facebook.wearable.connectivity.wifi.api

import java.net.Socket

internal fun interface TcpSocketBuilder {
    fun createSocket(wifiSocketInfo: WifiSocketInfo): Socket
}
