package com.meta.wearable.acdc.sdk.service

import android.content.Context
import com.facebook.secure.a.q
import com.facebook.secure.trustedapp.IntentCheck
import com.facebook.secure.trustedapp.PackageSelector
import com.facebook.secure.trustedapp.keys.CertificateHashType

/**
 * Builds the trusted caller of [ACDCRegistrationService]: the companion app (release or debug
 * build), signed with the family certificate.
 */
internal object ACDCTrustedCallerBuilder {
  private val COMPANION_PACKAGES =
      listOf("com.facebook.stella", "com.facebook.stella_debug", "com.facebook.connest_debug")

  /**
   * [service] is not read; the check depends only on the package list.
   */
  @Suppress("UNUSED_PARAMETER")
  fun buildTrustedCaller(service: Context): q {
    val check = IntentCheck.builder()
    COMPANION_PACKAGES.forEach {
      // A package must match both the name and the family certificate hash; the name alone does
      // not pass.
      check.allowPackages(PackageSelector.of(CertificateHashType.FAMILY, it))
    }
    return q(check.build())
  }
}
