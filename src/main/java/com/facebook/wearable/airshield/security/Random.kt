package com.facebook.wearable.airshield.security

import java.security.SecureRandom

/** A source of cryptographically strong randomness. */
class Random {
  /**
   * Shared internally so key generation and signing draw from this one source.
   */
  @JvmField internal val secureRandom = SecureRandom()
}
