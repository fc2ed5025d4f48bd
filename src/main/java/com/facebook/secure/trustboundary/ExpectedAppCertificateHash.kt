package com.facebook.secure.trustboundary

/**
 * The SHA-256 hash of one certificate an app is expected to carry; [isSigningCertificate] tells a
 * signing certificate from a certificate of its chain. Equal when bytes and kind are equal.
 */
class ExpectedAppCertificateHash(val sha256Bytes: ByteArray, val isSigningCertificate: Boolean) {

  /**
   * Arrays compare by content. With the default identity equals, equal hashes would differ in
   * sets.
   */
  override fun equals(other: Any?): Boolean =
      other is ExpectedAppCertificateHash &&
          isSigningCertificate == other.isSigningCertificate &&
          sha256Bytes.contentEquals(other.sha256Bytes)

  override fun hashCode(): Int = 31 * sha256Bytes.contentHashCode() + isSigningCertificate.hashCode()
}
