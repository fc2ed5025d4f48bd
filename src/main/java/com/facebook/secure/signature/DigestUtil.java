/*
 * Wraps MessageDigest for one-shot hashing: digest feeds all bytes in a single update and
 * digestToBase64 encodes the result, while an unknown algorithm name propagates as
 * NoSuchAlgorithmException. Example: a 32-byte SHA-256 digest becomes 43 characters.
 */
package com.facebook.secure.signature;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes message digests and encodes them as URL-safe, unpadded Base64.
 */
final class DigestUtil {
  public static String digestToBase64(byte[] data, String algorithm) throws NoSuchAlgorithmException {
    return Base64.encodeToString(
      digest(data, algorithm), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
  }

  private static byte[] digest(byte[] data, String algorithm)
    throws NoSuchAlgorithmException {
    // A fresh instance per call, so no digest state is shared between calls or threads.
    final MessageDigest d = MessageDigest.getInstance(algorithm);

    d.update(data);

    return d.digest();
  }
}
