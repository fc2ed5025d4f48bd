/*
 * Wi-Fi error with a message and an optional cause that defaults to null.
 */
package com.facebook.wearable.connectivity.wifi.api

class WifiDisabledException(message: String, cause: Throwable? = null) : WifiException(message, cause)
