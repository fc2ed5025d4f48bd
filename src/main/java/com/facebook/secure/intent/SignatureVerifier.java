package com.facebook.secure.intent;

import com.facebook.secure.signature.SigningCertificateHash;
import com.facebook.secure.trustedapp.keys.CertificateHashType;

import javax.annotation.Nullable;

/**
 * Tells whether a signing certificate is one of the family's.
 */
public final class SignatureVerifier {

  private SignatureVerifier() {}

  /**
   * A null hash never matches, so an app without a single signing certificate is never trusted.
   */
  public static boolean isTrusted(@Nullable SigningCertificateHash hash) {
    return CertificateHashType.FAMILY.matches(hash);
  }
}
