package com.facebook.secure.logger;

import android.content.Context;
import android.content.Intent;

import javax.annotation.Nullable;

/**
 * This is a placeholder for singleton instance of CompositeIntentLogger. Different
 * logger implementations can be plugged in at runtime. Using the singleton across SecureXXX
 * instances ensures these implementations don't have to deal with different loggers.
 */
public final class IntentLoggerHelper {
  public static final CompositeIntentLogger logger = new CompositeIntentLogger();

  public static void logIntent(
          @Nullable Object thisObj,
          Context context,
          Intent intent) {
    // Caller is "package/class", e.g. "com.example/com.example.MainActivity"; with null thisObj
    // the context's class is used instead.
    logger.logIntent(
        context.getPackageName() + '/'
            + (thisObj == null ? context : thisObj).getClass().getName(),
        intent);
  }
}
