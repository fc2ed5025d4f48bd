package com.facebook.wearable.airshield.security

/**
 * A Kotlin-like wrapper for crypto::Cipher.
 */
class Cipher(
    @JvmField @Suppress("UnusedPrivateMember") val underlyingCipherLite: CipherLite
) {

  /**
   * Builds the cipher from the wrapped lite key, so callers never handle CipherLite directly.
   */
  companion object {

    /**
     * Create a cipher from a private key.
     */
    @JvmStatic
    fun from(key: PrivateKey): Cipher = Cipher(CipherLite.from(key.underlyingPrivateKey))
  }
}
