package com.facebook.wearable.airshield.securer

import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Ephemeral ECDH on secp256r1 with HKDF-SHA256, shared by the stream securer and link setup.
 * Public keys travel as uncompressed points: 0x04 | X | Y, 32 bytes each.
 */
object EcdhKeys {
  /**
   * 1 format byte, plus 32 bytes each for X and Y.
   */
  const val PUBLIC_KEY_SIZE = 65

  fun generate(): KeyPair =
      KeyPairGenerator.getInstance("EC")
          .apply { initialize(ECGenParameterSpec("secp256r1")) }
          .generateKeyPair()

  fun encode(keyPair: KeyPair): ByteArray {
    val key = keyPair.public as ECPublicKey
    // fixed gives each coordinate exactly 32 bytes, so the encoding is always 65 bytes long.
    return byteArrayOf(4) + fixed(key.w.affineX) + fixed(key.w.affineY)
  }

  /**
   * @throws java.security.GeneralSecurityException or [IllegalArgumentException] when [peerKey] is
   *   not a point of the curve
   */
  fun sharedSecret(keyPair: KeyPair, peerKey: ByteArray): ByteArray {
    // Only uncompressed points of exactly 65 bytes are taken. Compressed keys starting 0x02 or
    // 0x03 are refused.
    require(peerKey.size == PUBLIC_KEY_SIZE && peerKey[0] == 4.toByte()) { "not an uncompressed point" }
    val point =
        ECPoint(BigInteger(1, peerKey.copyOfRange(1, 33)), BigInteger(1, peerKey.copyOfRange(33, 65)))
    // The peer point takes this key's curve parameters, so it is read as a secp256r1 point.
    val params = (keyPair.public as ECPublicKey).params
    val peer = KeyFactory.getInstance("EC").generatePublic(ECPublicKeySpec(point, params))
    return KeyAgreement.getInstance("ECDH").run {
      init(keyPair.private)
      doPhase(peer, true)
      generateSecret()
    }
  }

  /** HKDF-SHA256 (RFC 5869): extract, then expand to [length] bytes. */
  fun hkdf(secret: ByteArray, salt: ByteArray, info: ByteArray, length: Int): ByteArray {
    val prk = Mac.getInstance("HmacSHA256").run {
      init(SecretKeySpec(salt, "HmacSHA256"))
      // Extract step: PRK = HMAC-SHA256 keyed with the salt, over the secret.
      doFinal(secret)
    }
    val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(prk, "HmacSHA256")) }
    var block = ByteArray(0)
    var out = ByteArray(0)
    var counter = 1
    // For example, length 128 takes four 32-byte blocks. Block i is HMAC(PRK, previous block |
    // info | i).
    while (out.size < length) {
      mac.update(block)
      mac.update(info)
      // The counter goes in as a single byte, so length must stay at or below 255 blocks, 8160
      // bytes, as RFC 5869 allows.
      mac.update(counter++.toByte())
      block = mac.doFinal()
      out += block
    }
    // Trims the output to length when it isn't a multiple of 32.
    return out.copyOf(length)
  }

  private fun fixed(value: BigInteger): ByteArray =
      value.toByteArray().takeLast(32).toByteArray().let { ByteArray(32 - it.size) + it }
}
