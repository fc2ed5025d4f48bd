/*
 * Sealed IOException base whose subclasses must be declared in this package and module.
 */
package com.facebook.wearable.connectivity.security.linksetup

import java.io.IOException

sealed class LinkSetupException(msg: String) : IOException(msg)
