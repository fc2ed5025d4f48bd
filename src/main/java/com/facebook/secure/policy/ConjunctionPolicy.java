/*
 * Combines two policies into one that permits only when both permit, evaluating them in the order
 * they were passed in.
 */
package com.facebook.secure.policy;

import android.content.Context;
import android.content.Intent;

import com.facebook.secure.logger.Reporter;

import javax.annotation.Nullable;

/** Composition of two policies, which evaluates to permit iff both children do */
public final class ConjunctionPolicy extends BasePolicy {

  private final Policy first;
  private final Policy second;

  ConjunctionPolicy(Policy a, Policy b) {
    first = a;
    second = b;
  }

  @Override
  public final boolean evaluate(
      Context context,
      Object callee,
      @Nullable Intent intent,
      @Nullable Reporter reporter) {
    // The && short-circuits, so when the first policy denies, the second is never evaluated and
    // makes no reporter calls.
    return first.evaluate(context, callee, intent, reporter) &&
        second.evaluate(context, callee, intent, reporter);
  }
}
