package com.facebook.wearable.connectivity.wifi.api

/**
 * Public Wi-Fi error that wraps an underlying error as its cause, with a module-internal
 * constructor.
 */
public class WifiSocketException internal constructor(error: Throwable) : WifiException(cause = error)
