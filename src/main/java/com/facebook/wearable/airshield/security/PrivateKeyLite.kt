/*
 * Holds a P-256 private scalar d and the JCA key built from it at construction. Keys are drawn at
 * random or parsed from hex, and both paths keep d in 1..n−1. The public key is derived with
 * P256's own point multiplication. Signing uses the JCA ECDSA signer fed by the caller's
 * randomness.
 */
package com.facebook.wearable.airshield.security

import java.math.BigInteger
import java.security.KeyFactory
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPrivateKeySpec

/** A P-256 private key: the scalar d, written as 64 hex digits. */
class PrivateKeyLite private constructor(private val d: BigInteger) {
  private val privateKey: ECPrivateKey =
      KeyFactory.getInstance("EC").generatePrivate(ECPrivateKeySpec(d, P256.spec)) as ECPrivateKey

  companion object {
    @JvmStatic
    fun random(random: Random): PrivateKeyLite {
      val n = P256.spec.order
      var d: BigInteger
      // Draws as many random bits as n has and retries on 0 or on values ≥ n, so d is uniform over
      // 1..n−1.
      do {
        d = BigInteger(n.bitLength(), random.secureRandom)
      } while (d.signum() == 0 || d >= n)
      return PrivateKeyLite(d)
    }

    /** Throws IllegalArgumentException for null or for anything but a key in range. */
    @JvmStatic
    fun from(base16: String?): PrivateKeyLite {
      requireNotNull(base16) { "No private key given" }
      // A string that isn't hex throws NumberFormatException, itself an IllegalArgumentException;
      // a leading minus gives a negative d, which the next check rejects.
      val d = BigInteger(base16, 16)
      require(d.signum() > 0 && d < P256.spec.order) { "Private key out of range" }
      return PrivateKeyLite(d)
    }
  }

  /**
   * Always 64 digits, because P256.toBytes pads or trims to 32 bytes and each byte becomes two
   * lowercase hex digits.
   */
  fun toBase16(): String = P256.toBytes(d).joinToString("") { "%02x".format(it) }

  fun publicKey(): ECPublicKey = P256.publicKey(P256.multiplyGenerator(d))

  /** ECDSA over SHA-256, DER encoded. */
  fun sign(data: ByteArray): ByteArray = sign(data, Random())

  fun sign(data: ByteArray, rng: Random): ByteArray =
      java.security.Signature.getInstance("SHA256withECDSA").run {
        initSign(privateKey, rng.secureRandom)
        update(data)
        sign()
      }
}
