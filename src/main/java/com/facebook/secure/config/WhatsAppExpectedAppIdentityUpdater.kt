/*
 * Widens a set of expected app identities with certificate-chain variants. Each identity whose
 * only hash is the debug key yields two identities with a chain hash appended and two identities
 * that hold a chain hash alone. The result is the input plus all of these. Other identities pass
 * through unchanged and yield nothing new.
 */
package com.facebook.secure.config

import com.facebook.secure.trustboundary.ExpectedAppCertificateHash
import com.facebook.secure.trustboundary.ExpectedAppIdentity
import com.facebook.secure.trustboundary.ExpectedAppIdentityUpdater
import com.facebook.secure.trustedapp.keys.CertificateHashType
import com.facebook.secure.trustedapp.keys.KnownSignatureHash

class WhatsAppExpectedAppIdentityUpdater : ExpectedAppIdentityUpdater {

  /**
   * For example, three inputs with one debug-only match give 2 + 2 derived entries, so at most 7
   * results; with no match, only the input's elements come back.
   */
  override fun updateExpectedAppIdentities(
      appFingerprints: Set<ExpectedAppIdentity>
  ): Set<ExpectedAppIdentity> {
    // find existing identities whose only hash is the debug key
    val debugKeyIdentities =
        appFingerprints.filter { fingerprint ->
          fingerprint.certificateHashes.size == 1 &&
              fingerprint.certificateHashes[0] ==
                  ExpectedAppCertificateHash(KnownSignatureHash.DEBUG.sha256Bytes, true)
        }

    // Gives two entries per match, each with the debug hash followed by a chain hash.
    val releasesCertChainIdentities: List<ExpectedAppIdentity> =
        updateWithCertChains(debugKeyIdentities)
    val debugCertChainIdentities: List<ExpectedAppIdentity> =
        updateWithNakedRotations(debugKeyIdentities)
    // setOf collapses equal identities, so the size can be below the sum of the three collections.
    val updatedExpectedAppIdentities =
        setOf(
            *appFingerprints.toTypedArray(),
            *releasesCertChainIdentities.toTypedArray(),
            *debugCertChainIdentities.toTypedArray())

    return updatedExpectedAppIdentities
  }

  /**
   * Returns all release-chain variants, then all debug-chain variants, each copying packageName,
   * domains and allowExtraTrailingSigningCerts from its source.
   */
  private fun updateWithCertChains(
      whatsAppIdentities: List<ExpectedAppIdentity>
  ): List<ExpectedAppIdentity> {
    // Append the release chain key and the debug chain key to every entry in the list.
    val releasesCertChainIdentities =
        whatsAppIdentities.map {
          // Appended hashes are built with false, unlike the true used in the debug key match and
          // in the naked rotations.
          val signatureHash =
              ExpectedAppCertificateHash(CertificateHashType.RELEASE_CHAIN.sha256Bytes, false)
          ExpectedAppIdentity(
              it.certificateHashes + listOf(signatureHash),
              it.packageName,
              it.domains,
              it.allowExtraTrailingSigningCerts)
        }

    val debugCertChainIdentities =
        whatsAppIdentities.map {
          val signatureHash =
              ExpectedAppCertificateHash(CertificateHashType.DEBUG_CHAIN.sha256Bytes, false)
          ExpectedAppIdentity(
              it.certificateHashes + listOf(signatureHash),
              it.packageName,
              it.domains,
              it.allowExtraTrailingSigningCerts)
        }

    // For n matches, the result has 2n entries.
    return releasesCertChainIdentities + debugCertChainIdentities
  }

  /**
   * Uses the same order and field copying as updateWithCertChains, but drops the source hashes, so
   * each variant carries exactly one chain hash.
   */
  private fun updateWithNakedRotations(
      whatsAppIdentities: List<ExpectedAppIdentity>
  ): List<ExpectedAppIdentity> {
    // For every entry in the list, create identities holding only the release chain key or
    // only the debug chain key.
    val releasesCertChainIdentities =
        whatsAppIdentities.map {
          val signatureHash =
              ExpectedAppCertificateHash(CertificateHashType.RELEASE_CHAIN.sha256Bytes, true)
          ExpectedAppIdentity(
              listOf(signatureHash),
              it.packageName,
              it.domains,
              it.allowExtraTrailingSigningCerts)
        }

    val debugCertChainIdentities =
        whatsAppIdentities.map {
          val signatureHash =
              ExpectedAppCertificateHash(CertificateHashType.DEBUG_CHAIN.sha256Bytes, true)
          ExpectedAppIdentity(
              listOf(signatureHash),
              it.packageName,
              it.domains,
              it.allowExtraTrailingSigningCerts)
        }

    return releasesCertChainIdentities + debugCertChainIdentities
  }
}
