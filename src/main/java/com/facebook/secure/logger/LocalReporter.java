/*
 * Writes reports to the Android log at error level. The one-argument form uses a fixed tag, and
 * the other form uses the caller's category as the tag.
 */
package com.facebook.secure.logger;

import android.util.Log;

import javax.annotation.Nullable;

public class LocalReporter implements Reporter {

  static final String DEFAULT_CATEGORY = "Security-LocalReporter";

  @Override
  public void report(String message) {
    Log.e(LocalReporter.DEFAULT_CATEGORY, message);
  }

  @Override
  public void report(String category, String message, @Nullable Throwable exception) {
    Log.e(category, message, exception);
  }
}
