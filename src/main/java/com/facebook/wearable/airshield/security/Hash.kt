package com.facebook.wearable.airshield.security

/** A SHA-256 digest. */
class Hash(private val bytes: ByteArray) {
  fun toByteArray(): ByteArray = bytes.copyOf()

  override fun equals(other: Any?): Boolean = other is Hash && other.bytes.contentEquals(bytes)

  override fun hashCode(): Int = bytes.contentHashCode()
}
