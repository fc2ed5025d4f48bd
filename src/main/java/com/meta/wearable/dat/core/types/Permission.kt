package com.meta.wearable.dat.core.types

/**
 * A device permission an app can check and request.
 *
 * @property androidPermissionName The name the device uses for it.
 */
enum class Permission(val androidPermissionName: String) {
  /**
   * The name must match the device's permission string exactly.
   */
  CAMERA("android.permission.CAMERA"),
}
