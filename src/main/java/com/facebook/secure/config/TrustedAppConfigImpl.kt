/*
 * Supplies a TrustedAppConfig with every boolean flag set to false and a revocation provider that
 * reports nothing as revoked.
 */
package com.facebook.secure.config

import com.facebook.secure.revocation.RevokedCertificateProvider

class TrustedAppConfigImpl : TrustedAppConfig {
  override val enableSigningCertificateRevocation: Boolean = false

  override val enableIntermediateCertificateRevocation: Boolean = false

  /**
   * Returns an empty set for any package name.
   */
  override val revokedCertificateProvider: RevokedCertificateProvider =
      EmptyRevokedCertificatesProvider()

  override val enableIdentityValidationUsingCA: Boolean = false

  override val useTrustBoundariesForTrustedAppChecks: Boolean = false
}
