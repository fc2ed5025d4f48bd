package com.facebook.common.errorreporting;

/**
 * Interface for checking error reporting configuration.
 */
public interface ErrorReportingGkReader {
  /**
   * Check whether soft error reporting is disabled.
   *
   * @return true if soft error reporting is disabled
   */
  boolean isSoftErrorReportingDisabled();

  /**
   * Separate from isSoftErrorReportingDisabled, so native soft errors can be switched on or off by
   * themselves.
   */
  boolean shouldReportNativeSoftErrors();

  /**
   * Lets the fatal path for fail-harder errors be turned off by configuration.
   */
  boolean isFailHarderFatalDisabled();
}
