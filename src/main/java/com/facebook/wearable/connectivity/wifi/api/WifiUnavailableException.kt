/*
 * Wi-Fi error with a message and an optional cause that any caller can construct.
 */
package com.facebook.wearable.connectivity.wifi.api

class WifiUnavailableException(message: String, cause: Throwable? = null) : WifiException(message, cause)
