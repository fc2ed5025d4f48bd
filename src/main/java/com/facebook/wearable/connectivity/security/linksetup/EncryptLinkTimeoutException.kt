/*
 * Link setup failure for an encryption step that timed out.
 */
package com.facebook.wearable.connectivity.security.linksetup

class EncryptLinkTimeoutException(message: String) : LinkSetupException(message)
