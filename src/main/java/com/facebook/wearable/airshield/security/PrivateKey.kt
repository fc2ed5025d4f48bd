/*
 * PrivateKey wraps a PrivateKeyLite and forwards every call to it, wrapping each result in the
 * matching type. Keys come from the two factories: one draws a random key from a Random, the other
 * parses a base16 string.
 */
package com.facebook.wearable.airshield.security

/**
 * A Kotlin-like wrapper for crypto::PrivateKey.
 */
class PrivateKey(
    @JvmField @Suppress("UnusedPrivateMember") val underlyingPrivateKey: PrivateKeyLite
) {

  companion object {

    /**
     * Builds a new PrivateKeyLite from the given source and wraps it.
     */
    @JvmStatic
    fun random(
        random: Random,
    ): PrivateKey = PrivateKey(PrivateKeyLite.random(random))

    @JvmStatic
    fun from(
        base16: String?,
    ): PrivateKey = PrivateKey(PrivateKeyLite.from(base16))
  }

  /**
   * The public key is derived by the wrapped key.
   */
  fun publicKey(): PublicKey = PublicKey(underlyingPrivateKey.publicKey())

  fun sign(data: ByteArray): Signature = Signature(
      underlyingPrivateKey.sign(data),
  )

  /**
   * Same as the one-argument sign, except that the caller supplies the Random.
   */
  fun sign(data: ByteArray, rng: Random): Signature =
      Signature(underlyingPrivateKey.sign(data, rng))
}
