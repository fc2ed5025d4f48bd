/*
 * Sealed IOException root for every Wi-Fi error, so a when over its subclasses can be exhaustive.
 */
package com.facebook.wearable.connectivity.wifi.api

import java.io.IOException

sealed class WifiException(
    message: String? = null,
    cause: Throwable? = null,
) : IOException(message, cause)
