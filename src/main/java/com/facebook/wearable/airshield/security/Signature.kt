package com.facebook.wearable.airshield.security

/** An ECDSA P-256 / SHA-256 signature, DER encoded. */
class Signature(private val bytes: ByteArray) {
  /**
   * Returns a copy; the constructor keeps the caller's array as passed.
   */
  fun toByteArray(): ByteArray = bytes.copyOf()
}
