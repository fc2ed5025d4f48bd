/*
 * Holds an SSID and passkey pair as a data class compared by value.
 */
package com.facebook.wearable.connectivity.wifi.api

internal data class WifiPeerInfo(val ssid: String, val passkey: String)
