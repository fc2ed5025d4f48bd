package com.meta.wearable.acdc.sdk.version

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import com.meta.wearable.acdc.sdk.log.ACDCLog

/**
 * Tells whether the installed companion app is new enough for this SDK. With no companion app
 * installed there is nothing to gate: registration then fails on its own, at binding.
 */
class CompanionAppVersionGating(private val context: Context) {

  fun isCompanionAppCompatible(): Boolean {
    // The first installed package in list order decides. A debug build is checked only when no
    // release build is installed.
    val versionCode =
        COMPANION_APP_PACKAGES.firstNotNullOfOrNull { packageName ->
          try {
            PackageInfoCompat.getLongVersionCode(
                context.packageManager.getPackageInfo(packageName, 0))
          } catch (e: PackageManager.NameNotFoundException) {
            null
          }
        } ?: return true
    ACDCLog.i(TAG, "Companion app version $versionCode, need $MIN_COMPANION_APP_VERSION_CODE")
    // Version 7_000_000 itself passes.
    return versionCode >= MIN_COMPANION_APP_VERSION_CODE
  }

  private companion object {
    const val TAG = "CompanionAppVersionGating"
    /** The first companion app version that serves ACDC registration and link leases. */
    const val MIN_COMPANION_APP_VERSION_CODE = 7_000_000L
    val COMPANION_APP_PACKAGES =
        listOf("com.facebook.stella", "com.facebook.stella_debug", "com.facebook.connest_debug")
  }
}
