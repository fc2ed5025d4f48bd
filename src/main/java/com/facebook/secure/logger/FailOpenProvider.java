package com.facebook.secure.logger;

import javax.annotation.Nullable;

/**
 * Decides whether the named check may fail open, letting a call through that it would deny.
 */
public interface FailOpenProvider {

  /**
   * A null provider name may be passed. Its meaning is left to implementations.
   */
  boolean isFailOpenEnabled(@Nullable String provider);
}
