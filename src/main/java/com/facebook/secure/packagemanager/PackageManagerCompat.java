/*
 * Fetches PackageInfo through the flags form that the running API level takes, so callers pass
 * plain int flags on every version.
 */
package com.facebook.secure.packagemanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * PackageManager calls in the form each API level takes.
 */
public final class PackageManagerCompat {

  private PackageManagerCompat() {}

  @SuppressWarnings("deprecation")
  public static PackageInfo getPackageInfo(Context context, String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    final PackageManager packageManager = context.getPackageManager();
    // From API 33 (TIRAMISU) the int flags are wrapped in PackageInfoFlags; older levels take the
    // int overload, whose deprecation the suppression covers.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return packageManager.getPackageInfo(
          packageName, PackageManager.PackageInfoFlags.of(flags));
    }
    return packageManager.getPackageInfo(packageName, flags);
  }
}
