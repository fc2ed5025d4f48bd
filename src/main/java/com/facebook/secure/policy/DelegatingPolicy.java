/*
 * Adapts an IntentCheck to the Policy interface, so it can be chained with other policies through
 * and().
 */
package com.facebook.secure.policy;

import android.content.Context;
import android.content.Intent;

import com.facebook.secure.trustedapp.IntentCheck;
import com.facebook.secure.logger.Reporter;

import javax.annotation.Nullable;

/**
 * A Policy which delegates to an IntentCheck for its permission detection logic
 */
public final class DelegatingPolicy extends BasePolicy {
  private final IntentCheck check;

  public DelegatingPolicy(IntentCheck check) {
    this.check = check;
  }

  @Override
  public final boolean evaluate(
      Context context,
      Object callee,
      @Nullable Intent intent,
      @Nullable Reporter reporter) {
    // The callee argument is ignored; only the context, intent and reporter reach the check.
    return check.isAllowed(context, intent, reporter);
  }
}
