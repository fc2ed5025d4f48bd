package com.facebook.wearable.airshield.security

/** An initialization vector for the link cipher. */
class InitializationVector(private val bytes: ByteArray) {
  fun toByteArray(): ByteArray = bytes.copyOf()
}
