/*
 * Every constant passes resourceId 0, so getLocalizedDescription returns the English description
 * for all of them. Both members of DatError are delegated to DatErrorImpl.
 */
package com.meta.wearable.dat.core.types

/** Why a permission could not be checked or requested. */
enum class PermissionError(private val resourceId: Int, override val description: String) :
    DatError by DatErrorImpl(description, resourceId) {
  NO_DEVICE(0, description = "No device found"),
  NO_DEVICE_WITH_CONNECTION(0, description = "No device with an active connection found"),
  CONNECTION_ERROR(0, description = "Connection error while checking permissions"),
  INTERNAL_ERROR(0, description = "An internal error occurred while checking permissions"),
  META_AI_NOT_INSTALLED(
      0,
      description = "The Meta AI app is not installed on the device, which is required for permissions"),
}
