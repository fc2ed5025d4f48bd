/*
 * Computes the lowercase hex SHA-256 of the registrar's public key hex string and caches it for
 * thirdPartyAppPublicKeyHash. The cache changes only after a successful hash, so the getter
 * returns an empty string before that or after a null registrar, an empty key or a failure.
 */
package com.meta.wearable.dat.core.internal.registration

import com.facebook.debug.log.BLog
import com.meta.wearable.acdc.sdk.api.ACDCSecureRegistrar
import java.security.MessageDigest

class RegistrationUtil {
  companion object {
    val TAG = "RegistrationUtil"

    @Volatile
    private var appPublicKeySha_: String? = null

    fun thirdPartyAppPublicKeyHash(): String = appPublicKeySha_ ?: ""

    internal fun computePublicKeySha(registrar: ACDCSecureRegistrar?): String {
      var sha256Hex = ""
      if (registrar == null) {
        return sha256Hex
      }
      try {
        val appPublicKeyHex = registrar.getOrGenerateKeyHex()
        if (!appPublicKeyHex.isNullOrEmpty()) {
          // Convert public key hex into SHA-256 message digest
          val digest = MessageDigest.getInstance("SHA-256")
          val hash = digest.digest(appPublicKeyHex.toByteArray(Charsets.UTF_8))
          // Each byte becomes two lowercase hex digits, so the digest always yields 64 characters.
          sha256Hex = hash.joinToString("") { "%02x".format(it) }
          appPublicKeySha_ = sha256Hex
        }
        return sha256Hex
      } catch (e: Exception) {
        BLog.e(TAG, "Failed to compute public key SHA: ${e.localizedMessage}", e)
      } catch (e: UnsatisfiedLinkError) {
        BLog.e(TAG, "UnsatisfiedLinkError while computing public key SHA: ${e.localizedMessage}", e)
      }
      return sha256Hex
    }
  }
}
