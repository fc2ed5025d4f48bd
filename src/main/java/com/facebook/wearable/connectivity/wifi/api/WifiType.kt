package com.facebook.wearable.connectivity.wifi.api

/**
 * Split by role: the first two host the network, the next two join one.
 */
public enum class WifiType {
    // Device
    SoftAp,
    WifiDirect, // P2P Group Owner or Group formation

    // Client
    WifiDirectClient, // P2P Group Client
    LocalWifi, // Device connected to the same Wi-Fi network

    /**
     * Test or wired transports that skip radio setup.
     */
    WiredTcp,

    MockedTcp,
}
