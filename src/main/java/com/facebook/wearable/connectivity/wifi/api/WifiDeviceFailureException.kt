/*
 * Wraps a device error as its cause, has no message, and can be constructed only within this
 * module.
 */
package com.facebook.wearable.connectivity.wifi.api

class WifiDeviceFailureException internal constructor(error: Throwable) : WifiException(cause = error)
