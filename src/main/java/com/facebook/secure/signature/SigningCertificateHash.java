/*
 * Holds one SHA-256 certificate hash as 43-character URL-safe unpadded Base64, checking the length
 * on every construction. fromBytes hashes raw certificate bytes through DigestUtil, and toBytes
 * decodes the string back to the 32-byte digest. Equality and hashCode both use only the stored
 * string, so instances can serve as map keys or set members.
 */
package com.facebook.secure.signature;

import android.util.Base64;

import com.facebook.secure.model.SerializableToken;

import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.annotation.Nullable;

public final class SigningCertificateHash implements SerializableToken {
  private String mKeyHash;

  public SigningCertificateHash(String keyHash) {
    setKeyHash(keyHash);
  }

  private SigningCertificateHash(String sha1, String sha256) {
    // Only the SHA256 hash is kept
    setKeyHash(sha256);
  }


  /**
   * Computes only the SHA-256 digest.
   */
  public static SigningCertificateHash fromBytes(byte[] data) {
    return fromBytes(data, false);
  }

  /**
   * With addSha1 true a SHA-1 digest is also computed and handed to the private constructor, which
   * stores only the SHA-256 value. A missing algorithm becomes a SecurityException.
   */
  public static SigningCertificateHash fromBytes(byte[] data, boolean addSha1) {
    try {
      // Must always find SHA256
      final String sha256 = DigestUtil.digestToBase64(data, "SHA-256");

      if (addSha1) {
        final String sha1 = DigestUtil.digestToBase64(data, "SHA-1");

        return new SigningCertificateHash(sha1, sha256);
      }

      return new SigningCertificateHash(sha256);
    } catch (NoSuchAlgorithmException e) {
      throw new SecurityException("Error obtaining SHA1/SHA256");
    }
  }

  private void setKeyHash(String keyHash) {
    // A 256-bit digest is 32 bytes, and unpadded Base64 needs ceil(32 × 8 / 6) = 43 characters, so
    // any other length cannot be a SHA-256 hash in this encoding.
    if (keyHash.length() != 43) {
      throw new SecurityException("Invalid SHA256 key hash - should be 256-bit.");
    }

    mKeyHash = keyHash;
  }

  public final String getKeyHash() {
    return mKeyHash;
  }

  /**
   * Uses the same flags as DigestUtil, so fromBytes followed by toBytes yields the raw 32-byte
   * digest.
   */
  public final byte[] toBytes() {
    return Base64.decode(mKeyHash, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
  }

  @Override
  public final boolean equals(@Nullable Object o) {
    if (!(o instanceof SigningCertificateHash)) {
      return false;
    }
    SigningCertificateHash oCert = (SigningCertificateHash) o;

    // Compared by exact string; the length check guarantees both sides are in the 43-character
    // form.
    return mKeyHash.equals(oCert.mKeyHash);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(mKeyHash);
  }
}
