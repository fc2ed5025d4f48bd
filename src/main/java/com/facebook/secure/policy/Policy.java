package com.facebook.secure.policy;

import android.content.Context;
import android.content.Intent;

import com.facebook.secure.logger.Reporter;

import javax.annotation.Nullable;

/**
 * A composable representation of the permissiveness of a security decision,
 * which allows for logical AND composition of other policies.
 */
public interface Policy {

  /**
   * Evaluate whether or not the given Context may send the provided Intent.
   * The Reporter may be used to emit information regarding failures.
   *
   * @return permissiveness of policy
   */
  public boolean evaluate(
      Context context,
      Object callee,
      @Nullable Intent intent,
      @Nullable Reporter reporter);

  /**
   * Creates a new Policy which represents the logical conjunction of the current Policy
   * and an additional Policy
   *
   * @return A ConjunctionPolicy, a Policy that requires that both evaluate to true for the new
   *         policy to evaluate to true (i.e. Conjunction)
   */
  public Policy and(Policy other);
}
