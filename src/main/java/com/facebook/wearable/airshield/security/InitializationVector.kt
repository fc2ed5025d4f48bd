package com.facebook.wearable.airshield.security

/** An initialization vector for the link cipher. */
class InitializationVector private constructor(private val bytes: ByteArray) {
  companion object {
    /**
     * Copied here and in toByteArray, so callers never share the stored bytes.
     */
    @JvmStatic fun from(bytes: ByteArray): InitializationVector = InitializationVector(bytes.copyOf())
  }

  fun toByteArray(): ByteArray = bytes.copyOf()
}
