/*
 * Wi-Fi error with only a message, no cause, and a public constructor.
 */
package com.facebook.wearable.connectivity.wifi.api

class WifiNearbyDevicesPermissionsDisabledException(message: String) : WifiException(message)
