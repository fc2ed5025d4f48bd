/*
 * A LinkSetupException subtype, so callers catching IOException also catch it.
 */
package com.facebook.wearable.connectivity.security.linksetup

class LinkSetupDetachedException(message: String) : LinkSetupException(message)
