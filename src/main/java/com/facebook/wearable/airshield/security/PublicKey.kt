/*
 * Wraps a JCA EC public key and moves it to and from SEC1 bytes. P256 supplies the curve
 * parameters, and because JCA lacks point compression and scalar multiplication, it does those in
 * BigInteger arithmetic. Decoding recovers y from x for compressed input and rejects any point off
 * the curve. Equality and hashing use only the affine point.
 */
package com.facebook.wearable.airshield.security

import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec

/**
 * A P-256 public key. It is serialized as a compressed SEC1 point (33 bytes), and two keys are
 * equal when their points are.
 */
class PublicKey(@JvmField val underlyingPublicKey: ECPublicKey) {

  companion object {
    /** Reads a compressed or uncompressed SEC1 point; throws IllegalArgumentException otherwise. */
    @JvmStatic fun from(serialized: ByteArray): PublicKey = PublicKey(P256.publicKey(P256.decode(serialized)))
  }

  /**
   * Yields 33 bytes: a parity prefix, then x padded to 32 bytes.
   */
  fun serialize(): ByteArray = P256.encodeCompressed(underlyingPublicKey.w)

  /** Checks an ECDSA (SHA-256) signature made by the matching private key. */
  fun verify(data: ByteArray, signature: Signature): Boolean =
      try {
        java.security.Signature.getInstance("SHA256withECDSA").run {
          initVerify(underlyingPublicKey)
          update(data)
          verify(signature.toByteArray())
        }
      } catch (e: java.security.SignatureException) {
        // A signature the verifier can't parse counts as a mismatch, and other exceptions
        // propagate.
        false
      }

  /**
   * Compares points only, so a key decoded from compressed bytes equals the same key decoded from
   * uncompressed ones.
   */
  override fun equals(other: Any?): Boolean =
      other is PublicKey && other.underlyingPublicKey.w == underlyingPublicKey.w

  override fun hashCode(): Int = underlyingPublicKey.w.hashCode()
}

/** The P-256 (secp256r1) curve: its JCA parameters and the point arithmetic JCA doesn't offer. */
internal object P256 {
  val spec: ECParameterSpec =
      AlgorithmParameters.getInstance("EC")
          .apply { init(ECGenParameterSpec("secp256r1")) }
          .getParameterSpec(ECParameterSpec::class.java)
  private val p: BigInteger = (spec.curve.field as java.security.spec.ECFieldFp).p
  private val a: BigInteger = spec.curve.a
  private val b: BigInteger = spec.curve.b
  private const val SIZE = 32

  fun publicKey(point: ECPoint): ECPublicKey =
      KeyFactory.getInstance("EC").generatePublic(ECPublicKeySpec(point, spec)) as ECPublicKey

  /**
   * toByteArray is two's complement and can have a leading sign byte; a 33-byte result with a 0x00
   * first byte is trimmed to 32, and a short value is left-padded with zeros.
   */
  fun toBytes(value: BigInteger): ByteArray {
    val raw = value.toByteArray()
    return if (raw.size > SIZE) raw.copyOfRange(raw.size - SIZE, raw.size)
    else ByteArray(SIZE - raw.size) + raw
  }

  /**
   * The prefix is 2 for even y and 3 for odd y, so decode can pick the matching root.
   */
  fun encodeCompressed(point: ECPoint): ByteArray =
      byteArrayOf(if (point.affineY.testBit(0)) 3 else 2) + toBytes(point.affineX)

  fun decode(bytes: ByteArray): ECPoint {
    // Reads at most 32 bytes after the prefix, which is x in both the 33-byte and the 65-byte
    // layout.
    val x = BigInteger(1, bytes.copyOfRange(1, minOf(bytes.size, SIZE + 1)))
    val point =
        when {
          bytes.size == SIZE + 1 && (bytes[0] == 2.toByte() || bytes[0] == 3.toByte()) -> {
            // p = 3 mod 4, so a square root of y^2 is (y^2)^((p+1)/4).
            var y = x.pow(3).add(a.multiply(x)).add(b).mod(p).modPow(p.add(BigInteger.ONE).shiftRight(2), p)
            // Since p is odd, p − y has the opposite parity. For example, prefix 3 with an even
            // root switches to the odd one.
            if (y.testBit(0) != (bytes[0] == 3.toByte())) y = p.subtract(y)
            ECPoint(x, y)
          }
          bytes.size == 2 * SIZE + 1 && bytes[0] == 4.toByte() ->
              ECPoint(x, BigInteger(1, bytes.copyOfRange(SIZE + 1, bytes.size)))
          else -> throw IllegalArgumentException("Not a P-256 point: ${bytes.size} bytes")
        }
    // Also rejects an uncompressed point whose y doesn't fit its x.
    require(isOnCurve(point)) { "Point is not on P-256" }
    return point
  }

  private fun isOnCurve(q: ECPoint): Boolean =
      q.affineY.pow(2).mod(p) == q.affineX.pow(3).add(a.multiply(q.affineX)).add(b).mod(p)

  /** d x G, by double-and-add in affine coordinates. */
  fun multiplyGenerator(d: BigInteger): ECPoint {
    // addend holds 2^i·G at step i, added whenever bit i of d is set; d = 5 (binary 101) gives G +
    // 4G = 5G, and d = 0 leaves infinity.
    var result = ECPoint.POINT_INFINITY
    var addend = spec.generator
    for (i in 0 until d.bitLength()) {
      if (d.testBit(i)) result = add(result, addend)
      addend = add(addend, addend)
    }
    return result
  }

  private fun add(s: ECPoint, t: ECPoint): ECPoint {
    // Infinity is the identity, so either side being infinity returns the other.
    if (s == ECPoint.POINT_INFINITY) return t
    if (t == ECPoint.POINT_INFINITY) return s
    val lambda =
        if (s.affineX == t.affineX) {
          // Equal x with y values summing to 0 mod p means t = −s, which includes doubling a point
          // with y = 0.
          if (s.affineY.add(t.affineY).mod(p).signum() == 0) return ECPoint.POINT_INFINITY
          // The tangent slope (3x² + a) / 2y is used when doubling.
          s.affineX.pow(2).multiply(BigInteger.valueOf(3)).add(a)
              .multiply(s.affineY.shiftLeft(1).modInverse(p))
        } else {
          // The chord slope (y₂ − y₁) / (x₂ − x₁) is used for distinct x values.
          t.affineY.subtract(s.affineY).multiply(t.affineX.subtract(s.affineX).modInverse(p))
        }.mod(p)
    val x = lambda.pow(2).subtract(s.affineX).subtract(t.affineX).mod(p)
    // y₃ = λ(x₁ − x₃) − y₁, with x₃ = λ² − x₁ − x₂ from the line above.
    return ECPoint(x, lambda.multiply(s.affineX.subtract(x)).subtract(s.affineY).mod(p))
  }
}
