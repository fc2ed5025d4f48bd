package com.facebook.secure.config

import com.facebook.secure.revocation.RevokedCertificateProvider

/**
 * Feature flags and revocation source for trusted app checks.
 */
interface TrustedAppConfig {
  // Whether to enable signing certificate revocation checks
  val enableSigningCertificateRevocation: Boolean

  // Whether to enable intermediate certificate revocation checks
  val enableIntermediateCertificateRevocation: Boolean

  // Return the provider of revoked certificates
  val revokedCertificateProvider: RevokedCertificateProvider

  // Whether to validate app identities using certificate authorities
  val enableIdentityValidationUsingCA: Boolean

  // Whether to use trust boundaries for trusted app checks
  val useTrustBoundariesForTrustedAppChecks: Boolean
}
