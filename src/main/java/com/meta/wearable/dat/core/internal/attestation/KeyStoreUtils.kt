/*
 * Produces an Android Keystore attestation for a server challenge. It deletes any key under one
 * fixed alias and generates a fresh EC signing key whose attestation challenge is the challenge's
 * bytes. It returns that key's certificate chain as PEM blocks, and each call replaces the
 * previous key.
 */
package com.meta.wearable.dat.core.internal.attestation

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.facebook.debug.log.BLog
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.Certificate

internal class KeyStoreUtils(@Suppress("unused") context: Context) {
  private companion object {
    private const val TAG: String = "KeyStoreUtils"
    private const val ANDROID_KEY_STORE: String = "AndroidKeyStore"
    private const val KEY_ALIAS: String = "attestation_key"
  }

  private val keyStore: KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }

  private fun generateKeyPair(alias: String, challenge: String) {
    val keyPairGenerator =
        KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, ANDROID_KEY_STORE)

    val parameterSpec =
        KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY,
            )
            .apply {
              setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
              // Kotlin's toByteArray encodes as UTF-8, so the certificate embeds the UTF-8 bytes
              // of the challenge string.
              setAttestationChallenge(challenge.toByteArray())
            }
            .build()
    keyPairGenerator.initialize(parameterSpec)
    keyPairGenerator.generateKeyPair()
  }

  /**
   * Each certificate becomes a BEGIN/END block around one unwrapped Base64 line of its DER bytes.
   * Blocks are joined by single newlines, so two certificates give six lines with no trailing
   * newline.
   */
  fun encodeChain(certChain: Array<Certificate>): String =
      certChain.joinToString(separator = "\n") {
        buildString() {
          appendLine("-----BEGIN CERTIFICATE-----")
          appendLine(Base64.encodeToString(it.encoded, Base64.NO_WRAP))
          append("-----END CERTIFICATE-----")
        }
      }

  fun getAttestationCertificateChain(challenge: String): String {
    return try {
      if (keyStore.containsAlias(KEY_ALIAS)) {
        // Deleting first ensures the chain read below belongs to a key made with the current
        // challenge.
        keyStore.deleteEntry(KEY_ALIAS)
      }
      generateKeyPair(KEY_ALIAS, challenge)
      val certChain = keyStore.getCertificateChain(KEY_ALIAS)
      encodeChain(certChain)
    } catch (e: Exception) {
      BLog.e(TAG, "Failed to generate attestation key", e)
      // Rethrown after logging; AttestationManager maps it to
      // ATTESTATION_CERTIFICATE_NOT_GENERATED.
      throw e
    }
  }
}
