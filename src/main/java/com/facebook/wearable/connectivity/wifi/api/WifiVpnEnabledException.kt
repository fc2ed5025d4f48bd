/*
 * Wraps a cause with no message, and only this module can construct it.
 */
package com.facebook.wearable.connectivity.wifi.api

class WifiVpnEnabledException internal constructor(cause: Throwable) : WifiException(cause = cause)
