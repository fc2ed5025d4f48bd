package com.facebook.wearable.airshield.security

/** The cipher side of a private key: the key that agrees on secrets with peers' public keys. */
class CipherLite private constructor(@JvmField val privateKey: PrivateKeyLite) {
  companion object {
    /**
     * Wraps the key as given; nothing is copied or checked here.
     */
    @JvmStatic fun from(key: PrivateKeyLite): CipherLite = CipherLite(key)
  }
}
