/*
 * Wi-Fi error with only a message, no cause, and a module-internal constructor.
 */
package com.facebook.wearable.connectivity.wifi.api

class WifiLocationServiceDisabledException internal constructor(message: String) : WifiException(message)
