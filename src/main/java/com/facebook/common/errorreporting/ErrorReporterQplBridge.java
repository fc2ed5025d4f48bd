package com.facebook.common.errorreporting;

/** Bridge for logging soft errors to QPL */
public interface ErrorReporterQplBridge {
  /**
   * Takes a category and a message; nothing in this interface says whether either may be null.
   */
  void logSoftError(String category, String message);
}
