package com.facebook.secure.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.facebook.secure.packagemanager.PackageManagerCompat;

import javax.annotation.Nullable;

/**
 * Finds the app that sent an Intent or made a binder call.
 */
public final class CallerResolver {

  private CallerResolver() {}

  /**
   * The sender is the app of the current binder caller's uid; the Intent itself carries no proof of
   * its sender. Returns null when the PackageManager knows no app for that uid.
   */
  @Nullable
  public static CallerInfo resolve(Context context, @Nullable Intent intent) {
    // Read on the current thread. Outside a binder call this is this process's own uid.
    final int uid = Binder.getCallingUid();
    final String[] packages = context.getPackageManager().getPackagesForUid(uid);
    if (packages == null || packages.length == 0) {
      return null;
    }
    // A shared uid can hold several packages. Only the first is described, and its version and
    // certificate stand for the whole uid.
    final String packageName = packages[0];
    final String versionName;
    try {
      versionName = PackageManagerCompat.getPackageInfo(context, packageName, 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // A package removed between the two lookups gives null, the same as an unknown uid.
      return null;
    }
    return new CallerInfo(
        uid,
        Binder.getCallingPid(),
        PackageUtils.getSigningCertificateHash(context, packageName),
        packageName,
        versionName,
        PackageUtils.getSignature(context, packageName));
  }
}
