/*
 * Sends each content provider usage event on to every registered ContentProviderLogger, in the
 * order they were added. Callers register loggers with the chainable add and remove all of them at
 * once with reset. isInactive reports whether the list is empty.
 */
package com.facebook.secure.logger;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CompositeContentProviderLogger implements ContentProviderLogger {

  /**
   * Synchronized so add and reset from other threads do not corrupt the list; logUsage iterates
   * over a copy so changes mid-loop do not affect it.
   */
  private final List<ContentProviderLogger> mContentProviderLoggers =
      Collections.synchronizedList(new ArrayList<ContentProviderLogger>());

  /**
   * Package-private, so the shared instance in ContentProviderLoggerHelper is the usual way to
   * reach one.
   */
  CompositeContentProviderLogger() {}

  /**
   * Duplicates are kept, so a logger added twice receives every event twice.
   */
  public CompositeContentProviderLogger add(ContentProviderLogger provider) {
    mContentProviderLoggers.add(provider);
    return this;
  }

  public void reset() {
    mContentProviderLoggers.clear();
  }

  /**
   * True until the first add and again after reset.
   */
  public boolean isInactive() {
    return mContentProviderLoggers.isEmpty();
  }

  @Override
  public void logUsage(String action, String authority, Context context) {
    for (ContentProviderLogger logger :
        new ArrayList<ContentProviderLogger>(mContentProviderLoggers)) {
      logger.logUsage(action, authority, context);
    }
  }

  @Override
  public void logUsage(String permission, String component, String action, String authority,
      Context context) {
    for (ContentProviderLogger logger :
        new ArrayList<ContentProviderLogger>(mContentProviderLoggers)) {
      logger.logUsage(permission, component, action, authority, context);
    }
  }
}
