/*
 * Pairs an internet address with a port number as a data value compared by value.
 */
package com.facebook.wearable.connectivity.wifi.api

import java.net.InetAddress

internal data class WifiSocketInfo constructor(
    val address: InetAddress,
    val port: Int,
)
