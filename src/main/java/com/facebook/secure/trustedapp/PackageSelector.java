package com.facebook.secure.trustedapp;

import com.facebook.secure.signature.SigningCertificateHash;
import com.facebook.secure.trustedapp.keys.CertificateHashType;

/**
 * Selects apps by package name and signing certificate.
 */
public final class PackageSelector {
  /** In place of a package name: every package signed with the certificate. */
  static final String ALL_PACKAGES = "*|all_packages|*";

  private final CertificateHashType mCertificate;
  private final String mPackageName;

  private PackageSelector(CertificateHashType certificate, String packageName) {
    mCertificate = certificate;
    mPackageName = packageName;
  }

  public static PackageSelector of(CertificateHashType certificate, String packageName) {
    return new PackageSelector(certificate, packageName);
  }

  boolean matches(String packageName, SigningCertificateHash hash) {
    // A selector for ALL_PACKAGES matches any package name but still requires the certificate to
    // match.
    return (ALL_PACKAGES.equals(mPackageName) || mPackageName.equals(packageName))
        && mCertificate.matches(hash);
  }
}
