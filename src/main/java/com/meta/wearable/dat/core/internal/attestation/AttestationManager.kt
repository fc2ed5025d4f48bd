/*
 * Runs one attestation round. It sends the stored session ID with a challenge request and saves
 * the session ID the server returns. It then builds a keystore certificate chain bound to that
 * challenge. Both failure paths come back as a DatResult failure.
 */
package com.meta.wearable.dat.core.internal.attestation

import android.content.Context
import com.facebook.debug.log.BLog
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.types.DatResult

internal class AttestationManager(
    context: Context,
    private val datConfiguration: DatConfiguration = DatConfiguration.fromContext(context),
    private val keyStore: KeyStoreUtils = KeyStoreUtils(context),
    private val client: AttestationClient = AttestationClientImpl(datConfiguration),
    private val preferences: AttestationPreferences = AttestationPreferences(context),
) {
  private companion object {
    private const val TAG: String = "AttestationManager"
  }

  suspend fun attestApplication(): DatResult<AttestationData, AttestationError> {
    val sessionId: String? = preferences.getAttestationSessionId()
    val challengeData =
        client
            .requestChallenge(ChallengeRequest(attestationSessionId = sessionId))
            .getOrElse { error, cause ->
              BLog.e(TAG, "Failed to fetch the challenge: $error", cause)
              // Returns from attestApplication itself, so when the challenge request fails no
              // session ID is stored and no key is generated.
              return DatResult.failure(error, cause)
            }
    // Always store the newest session ID
    val newSessionId = challengeData.attestationSessionId
    // The ID is saved before key generation, so it persists even if building the certificate chain
    // fails below.
    preferences.setAttestationSessionId(newSessionId)
    return try {
      val certChain = keyStore.getAttestationCertificateChain(challengeData.challenge)
      DatResult.success(AttestationData(newSessionId, certChain))
    } catch (e: Exception) {
      BLog.e(TAG, "Failed to generate the certificate chain", e)
      DatResult.failure(AttestationError.ATTESTATION_CERTIFICATE_NOT_GENERATED, e)
    }
  }
}
