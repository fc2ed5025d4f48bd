package com.meta.wearable.dat.camera.internal.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class PermissionsManager(private val context: Context) {
  private fun getBTCPermissions(): Array<String> {
    val permissions = mutableListOf<String>()

    // BLUETOOTH_CONNECT is required below this SDK level
    val gKAndroidSDKInt = 10001
    // Any real SDK level is far below this threshold, so BLUETOOTH_CONNECT is always required on
    // every device where the permission exists (API 31 and later).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT < gKAndroidSDKInt) {
      permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
    }

    return permissions.toTypedArray()
  }

  fun areRequiredPermissionsGranted(): Boolean {
    val requiredPermissions = getBTCPermissions()

    // Returns true when the list is empty, since all() on an empty array is true.
    return requiredPermissions.all { permission ->
      context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }
  }
}
