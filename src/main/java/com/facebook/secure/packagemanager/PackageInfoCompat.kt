/*
 * Wraps a PackageInfo so callers read signers one way, from signingInfo when present or else from
 * the older signatures array, and turns null strings into empty ones.
 */
package com.facebook.secure.packagemanager

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo

class PackageInfoCompat(val raw: PackageInfo) {
  val signingInfoCompat: SigningInfoCompat?
    get() {
      val signingInfo = raw.signingInfo
      return if (signingInfo != null) {
        val hasMultipleSigners = signingInfo.hasMultipleSigners()
        val hasPastSigningCertificates = signingInfo.hasPastSigningCertificates()
        // With several signers the current signers are used; otherwise the certificate history
        // holds the signer's past keys.
        val signers =
          if (hasMultipleSigners) signingInfo.apkContentsSigners
          else signingInfo.signingCertificateHistory
        val nonNullSigners = signers?.asList()?.filterNotNull()
        // A missing, empty or all-null list gives null, never an empty SigningInfoCompat.
        nonNullSigners?.takeIf { it.isNotEmpty() }?.let {
          SigningInfoCompat(it, hasMultipleSigners, hasPastSigningCertificates)
        }
      } else {
        @Suppress("DEPRECATION")
        raw.signatures?.asList()?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let {
          // The old array has no history, so two signatures give multiple signers true and past
          // certificates false.
          SigningInfoCompat(it, it.size > 1, false)
        }
      }
    }

  @JvmField val packageName: String = raw.packageName ?: ""
  @JvmField val versionName: String = raw.versionName ?: ""
  @JvmField val versionCode: Int = raw.versionCode
  /**
   * Java sees this as getVersionCode() returning long.
   */
  @get:JvmName("getVersionCode")
  val longVersionCode: Long
    get() = raw.longVersionCode

  @JvmField val sharedUserId: String = raw.sharedUserId ?: ""
  @JvmField val sharedUserLabel: Int = raw.sharedUserLabel
  @JvmField val applicationInfo: ApplicationInfo? = raw.applicationInfo
}
