/*
 * Supplies a revocation provider that reports no revoked certificates for any package.
 */
package com.facebook.secure.config

import com.facebook.secure.revocation.RevokedCertificateProvider
import com.facebook.secure.signature.SigningCertificateHash

/** An empty implementation of [RevokedCertificateProvider] */
class EmptyRevokedCertificatesProvider : RevokedCertificateProvider {

  /**
   * The package name is ignored, and every call returns an empty set.
   */
  override fun getRevokedCertificates(packageName: String): Set<SigningCertificateHash> {
    return emptySet()
  }
}
