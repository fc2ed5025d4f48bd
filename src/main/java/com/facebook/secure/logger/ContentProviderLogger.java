/*
 * Receives content provider usage events, in a short form and in a form with two extra leading
 * strings.
 */
package com.facebook.secure.logger;

import android.content.Context;

public interface ContentProviderLogger {

  void logUsage(String method, String provider, Context context);

  void logUsage(String providerCode, String currentPackage,
      String method, String provider, Context context);
}
