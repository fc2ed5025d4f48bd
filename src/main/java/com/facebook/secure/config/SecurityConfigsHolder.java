/*
 * Lazily creates one shared SecurityConfigsImpl on first get; the synchronized method makes
 * concurrent callers receive the same instance.
 */
package com.facebook.secure.config;

import javax.annotation.Nullable;

public class SecurityConfigsHolder {
  @Nullable private static SecurityConfigs sSecurityConfigs = null;

  public static synchronized SecurityConfigs get() {
    if (sSecurityConfigs == null) {
      sSecurityConfigs = new SecurityConfigsImpl();
    }

    return sSecurityConfigs;
  }
}
