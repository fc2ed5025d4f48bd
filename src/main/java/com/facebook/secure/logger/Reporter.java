package com.facebook.secure.logger;

import javax.annotation.Nullable;

/**
 * Receives reports of security failures and denials.
 */
public interface Reporter {

  void report(String message);

  /**
   * exception is null when no throwable goes with the failure, as in IntentCheck.
   */
  void report(String category, String message, @Nullable Throwable exception);
}
