/*
 * Wi-Fi error that carries a message; its cause is optional and defaults to null.
 */
package com.facebook.wearable.connectivity.wifi.api

class WifiDisconnectedException(message: String, cause: Throwable? = null) : WifiException(message, cause)
