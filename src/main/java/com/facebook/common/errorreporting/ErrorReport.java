package com.facebook.common.errorreporting;

/**
 * Holds the impact levels used when reporting errors.
 */
public class ErrorReport {

  /**
   * Only the constant names are declared here; how each level changes reporting is decided by the
   * code that receives it.
   */
  public static enum Impact {
    LOGGING,
    MEDIUM_SEVERITY,
    HIGH_SEVERITY,
    EXTREME_SEVERITY,
    CRASH_LIKE,
    FAIL_FUNCTIONAL,
    FAIL_CONTENT_CREATION,
    PRIVACY,
    LEGACY,
    LEGACY_FAIL_HARDER,
  }
}
