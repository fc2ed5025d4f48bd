package com.facebook.secure.trustedapp.keys;

import com.facebook.secure.signature.SigningCertificateHash;

/**
 * Known signing keys, by the SHA-256 hash of their certificate; stand-in values as in
 * {@link CertificateHashType}.
 */
public enum KnownSignatureHash {
  /** The debug signing key: "AnimusGlasses stand-in debug signing certificate". */
  DEBUG("YYPNfwMbAODfRL6I33ulFoFD9tz_n6JTmzb_D94bduI");

  private final SigningCertificateHash mHash;

  KnownSignatureHash(String keyHash) {
    // Parsed once, when the enum class loads. There is no matching method, so callers compare the
    // bytes themselves.
    mHash = new SigningCertificateHash(keyHash);
  }

  public byte[] getSha256Bytes() {
    return mHash.toBytes();
  }
}
