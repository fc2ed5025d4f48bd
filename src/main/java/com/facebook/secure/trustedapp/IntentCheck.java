/*
 * Builds an immutable check from a Builder, then answers for an Intent or for a uid. isAllowed
 * finds the binder caller through CallerResolver and passes its uid to isAllowedUid, which tries
 * each package the PackageManager lists for that uid and stops at the first allowed one. A package
 * is judged by its single signing certificate hash: first against this app's own hash when
 * same-app callers are allowed, then against the selectors in the order they were added.
 */
package com.facebook.secure.trustedapp;

import android.content.Context;
import android.content.Intent;

import com.facebook.secure.intent.CallerInfo;
import com.facebook.secure.intent.CallerResolver;
import com.facebook.secure.intent.PackageUtils;
import com.facebook.secure.logger.Reporter;
import com.facebook.secure.signature.SigningCertificateHash;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Allows a caller when one of its uid's apps is signed like this app (if allowed) or matches one
 * of the package selectors. An app without a single signing certificate is never allowed.
 */
public final class IntentCheck {
  private static final String TAG = "IntentCheck";

  private final boolean mAllowSameApp;
  private final List<PackageSelector> mPackageSelectors;

  private IntentCheck(boolean allowSameApp, List<PackageSelector> packageSelectors) {
    mAllowSameApp = allowSameApp;
    mPackageSelectors = packageSelectors;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Checks the caller that sent the Intent, as CallerResolver finds it.
   */
  public boolean isAllowed(Context context, @Nullable Intent intent, @Nullable Reporter reporter) {
    final CallerInfo caller = CallerResolver.resolve(context, intent);
    // A null caller means the PackageManager knows no app or version for the binder uid, so the
    // Intent is denied and reported.
    if (caller == null) {
      if (reporter != null) {
        reporter.report(TAG, "Caller of the intent not found", null);
      }
      return false;
    }
    return isAllowedUid(context, caller.getUid(), reporter);
  }

  public boolean isAllowedUid(Context context, int uid, @Nullable Reporter reporter) {
    final String[] packages = context.getPackageManager().getPackagesForUid(uid);
    // A null package list skips the loop and ends in the reported denial, as does an empty one.
    if (packages != null) {
      for (String packageName : packages) {
        if (isAllowedPackage(context, packageName)) {
          return true;
        }
      }
    }
    if (reporter != null) {
      reporter.report(TAG, "Caller uid " + uid + " is not allowed", null);
    }
    return false;
  }

  private boolean isAllowedPackage(Context context, String packageName) {
    final SigningCertificateHash hash = PackageUtils.getSigningCertificateHash(context, packageName);
    // Null covers both an unknown package and one with several signers, so such an app is denied
    // before the same-app or selector tests could match.
    if (hash == null) {
      return false;
    }
    if (mAllowSameApp
        && hash.equals(
            PackageUtils.getSigningCertificateHash(context, context.getPackageName()))) {
      return true;
    }
    for (PackageSelector selector : mPackageSelectors) {
      if (selector.matches(packageName, hash)) {
        return true;
      }
    }
    return false;
  }

  public static final class Builder {
    private boolean mAllowSameApp = false;
    private final List<PackageSelector> mPackageSelectors = new ArrayList<>();

    Builder() {}

    /** Allows apps signed with this app's certificate. */
    public Builder allowSameApp() {
      mAllowSameApp = true;
      return this;
    }

    public Builder allowPackages(PackageSelector selector) {
      mPackageSelectors.add(selector);
      return this;
    }

    public IntentCheck build() {
      // Copying the list keeps selectors added to this builder later out of an IntentCheck already
      // built.
      return new IntentCheck(mAllowSameApp, new ArrayList<>(mPackageSelectors));
    }
  }
}
