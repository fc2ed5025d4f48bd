/*
 * Wi-Fi failure with a message and an optional cause, which can be caught as an IOException.
 */
package com.facebook.wearable.connectivity.wifi.api

class WifiConnectionLostException(message: String, cause: Throwable? = null) : WifiException(message, cause)
