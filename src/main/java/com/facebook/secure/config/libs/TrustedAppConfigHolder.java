/*
 * Keeps a single process-wide TrustedAppConfig: get is synchronized on the class, so concurrent
 * first calls construct TrustedAppConfigImpl only once and every caller shares it.
 */
package com.facebook.secure.config.libs;

import com.facebook.secure.config.TrustedAppConfig;
import com.facebook.secure.config.TrustedAppConfigImpl;

import javax.annotation.Nullable;

/**
 * Lazily creates and returns the shared {@link TrustedAppConfig} instance.
 */
public class TrustedAppConfigHolder {

  /**
   * Null until the first get call; never reset afterwards.
   */
  @Nullable private static TrustedAppConfig sTrustedAppConfig = null;

  public static synchronized TrustedAppConfig get() {
    if (sTrustedAppConfig == null) {
      sTrustedAppConfig = new TrustedAppConfigImpl();
    }

    return sTrustedAppConfig;
  }
}
