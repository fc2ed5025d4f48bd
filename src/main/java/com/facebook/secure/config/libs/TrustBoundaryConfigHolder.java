/*
 * Keeps a single process-wide TrustBoundaryConfig: get is synchronized on the class, so concurrent
 * first calls construct TrustBoundaryConfigImpl only once and every caller shares it.
 */
package com.facebook.secure.config.libs;

import com.facebook.secure.config.TrustBoundaryConfig;
import com.facebook.secure.config.TrustBoundaryConfigImpl;

import javax.annotation.Nullable;

/**
 * Lazily creates and returns the shared {@link TrustBoundaryConfig} instance.
 */
public class TrustBoundaryConfigHolder {

  /**
   * Null until the first get call; never reset afterwards.
   */
  @Nullable private static TrustBoundaryConfig sTrustBoundaryConfig = null;

  public static synchronized TrustBoundaryConfig get() {
    if (sTrustBoundaryConfig == null) {
      sTrustBoundaryConfig = new TrustBoundaryConfigImpl();
    }

    return sTrustBoundaryConfig;
  }
}
