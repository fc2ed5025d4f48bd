package com.facebook.secure.trustedapp.keys;

import com.facebook.secure.signature.SigningCertificateHash;

import javax.annotation.Nullable;

/**
 * Certificates apps are checked against, by the SHA-256 hash of the certificate.
 *
 * The maker's own certificates can't be had here: each value is the SHA-256 of the UTF-8 bytes of
 * a stand-in certificate, named beside it, that the stand-in apps are signed with.
 */
public enum CertificateHashType {
  /** The family's signing certificate: "AnimusGlasses stand-in family signing certificate". */
  FAMILY("A4tJCkp8zS8hnQ8ryjUlcg0RUcCN497wulJp5pokFP8"),
  /** The release chain certificate: "AnimusGlasses stand-in release chain certificate". */
  RELEASE_CHAIN("LOOMyfcQj9ShLDBaPzd_0sFFp3DqVzhlUGia_rpICKc"),
  /** The debug chain certificate: "AnimusGlasses stand-in debug chain certificate". */
  DEBUG_CHAIN("IZjI1y9DIq10WhNtVx16mQou08eqxJuPPnfSVcV4hIk");

  private final SigningCertificateHash mHash;

  CertificateHashType(String keyHash) {
    // Parsed once, when the enum class loads. Every later match reuses the result.
    mHash = new SigningCertificateHash(keyHash);
  }

  public byte[] getSha256Bytes() {
    return mHash.toBytes();
  }

  public boolean matches(@Nullable SigningCertificateHash hash) {
    // The comparison starts from this constant's hash, so a null argument just gives false.
    return mHash.equals(hash);
  }
}
