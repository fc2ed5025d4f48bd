/*
 * Lists the failures of registering and unregistering, each with a resource id and a readable
 * description. Kotlin class delegation sends every DatError member not overridden here to a
 * DatErrorImpl built from that constant's own description and resource id.
 */
package com.meta.wearable.dat.core.types

import android.os.Build

enum class RegistrationError(
    private val resourceId: Int,
    override val description: String
) : DatError by DatErrorImpl(description, resourceId) {
  /**
   * SDK_INT is read once, when the enum is first loaded, so on level 28 the message reads "Android
   * SDK level 28 is below 29...".
   */
  INCOMPATIBLE_SDK_LEVEL(
      0,
      description =
          "Android SDK level ${Build.VERSION.SDK_INT} is below 29 and is not supported for Wearables Device Access Toolkit"),
  ALREADY_REGISTERED(
      0,
      description = "User is already registered when attempting to register again"),
  ALREADY_UNREGISTERED(
      0,
      description = "User is already unregistered when attempting to unregister again"),
  FAILED_TO_REGISTER(
      0,
      description = "Registration process failed for an unspecified reason"),
  FAILED_TO_UNREGISTER(
      0,
      description = "Unregistration process failed for an unspecified reason"),
  META_AI_NOT_INSTALLED(
      0,
      description = "The Meta AI app is not installed on the device, which is required for registration"),
  UNKNOWN(
      0,
      description = "An unknown error occurred during the registration process")
}
