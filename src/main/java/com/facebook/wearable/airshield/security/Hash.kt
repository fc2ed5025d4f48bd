/*
 * Wraps a digest's bytes, copying them on the way in and out so no caller can change a stored
 * Hash, and compares hashes by content.
 */
package com.facebook.wearable.airshield.security

/** A SHA-256 digest, such as a link challenge. */
class Hash private constructor(private val bytes: ByteArray) {
  companion object {
    @JvmStatic fun from(bytes: ByteArray): Hash = Hash(bytes.copyOf())
  }

  fun toByteArray(): ByteArray = bytes.copyOf()

  override fun equals(other: Any?): Boolean = other is Hash && other.bytes.contentEquals(bytes)

  override fun hashCode(): Int = bytes.contentHashCode()
}
