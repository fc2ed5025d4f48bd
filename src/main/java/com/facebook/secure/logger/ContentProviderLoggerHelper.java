package com.facebook.secure.logger;

/**
 * This is a placeholder for singleton instance of CompositeContentProviderLogger. Different
 * logger implementations can be plugged in at runtime. Using the singleton across SecureContentProvider
 * instances ensures these implemenatations don't have to deal with different loggers.
 */
public final class ContentProviderLoggerHelper {
  /**
   * One shared instance, so loggers added here see usage from every caller.
   */
  public static final CompositeContentProviderLogger logger = new CompositeContentProviderLogger();
}
