/*
 * Wi-Fi error with only a message and no cause, constructible only within this module.
 */
package com.facebook.wearable.connectivity.wifi.api

class WifiLocationPermissionsDisabledException internal constructor(message: String) : WifiException(message)
