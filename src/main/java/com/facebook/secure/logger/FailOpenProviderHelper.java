/*
 * Holds a settable FailOpenProvider and reports whether fail-open is enabled for a provider name.
 * It returns false when none is set or when the check throws.
 */
package com.facebook.secure.logger;

import javax.annotation.Nullable;

public final class FailOpenProviderHelper {
  public static volatile @Nullable FailOpenProvider provider;

  private FailOpenProviderHelper() {}

  public static boolean isFailOpenEnabled(@Nullable String provider) {
    try {
      // Reads the volatile field once, so the null check and the call use the same instance.
      FailOpenProvider failOpenProvider = FailOpenProviderHelper.provider;
      return failOpenProvider != null && failOpenProvider.isFailOpenEnabled(provider);
    } catch (Exception ex) {
      return false;
    }
  }
}
