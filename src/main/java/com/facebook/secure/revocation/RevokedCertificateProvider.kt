/*
 * Declares a lookup from a package name to its revoked signing certificate hashes.
 */
package com.facebook.secure.revocation

import com.facebook.secure.signature.SigningCertificateHash

interface RevokedCertificateProvider {
  fun getRevokedCertificates(packageName: String): Set<SigningCertificateHash>
}
