/*
 * Sealed IOException base, so every subclass must sit in this package and module.
 */
package com.facebook.wearable.connectivity.linkmanager.api

import java.io.IOException

sealed class LinkSwitchException(message: String? = null, error: Throwable? = null) :
    IOException(message, error) {}
