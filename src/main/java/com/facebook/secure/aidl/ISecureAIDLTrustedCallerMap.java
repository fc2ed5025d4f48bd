package com.facebook.secure.aidl;

import com.facebook.secure.trustedapp.IntentCheck;

import javax.annotation.Nullable;

/**
 * Provides the trusted-caller check that applies to a given id.
 */
public interface ISecureAIDLTrustedCallerMap {
  /**
   * @return Intent check for trusted callers, or null if none applies.
   */
  @Nullable
  IntentCheck getTrustedCaller(int caller);
}
