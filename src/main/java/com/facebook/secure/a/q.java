package com.facebook.secure.a;

import android.content.Context;

import com.facebook.secure.logger.Reporter;
import com.facebook.secure.trustedapp.IntentCheck;

import javax.annotation.Nullable;

/**
 * A trusted caller: the apps allowed to call a service, checked against a binder caller.
 */
public final class q {
  private final IntentCheck mCheck;

  public q(IntentCheck check) {
    mCheck = check;
  }

  /**
   * Throws SecurityException unless an app of the caller's uid is allowed; the reporter, if any,
   * hears of the denial first.
   */
  public void a(Context context, d_2 caller, @Nullable Reporter reporter) {
    // Only the uid decides. The pid only appears in the message, and a null reporter just skips
    // the report.
    if (!mCheck.isAllowedUid(context, caller.uid, reporter)) {
      throw new SecurityException(
          "Caller uid " + caller.uid + " pid " + caller.pid + " is not a trusted caller");
    }
  }
}
