/*
 * A test double for permissions that keeps one granted flag per Android permission name. Every
 * flag starts false, and isPermissionGranted reads this live map, so later changes show through
 * it. set writes a flag directly. handlePermissionRequest simulates a user prompt, using a preset
 * answer or Granted, and reset restores the starting state.
 */
package com.meta.wearable.dat.mockdevice.internal

import com.meta.wearable.dat.core.internal.permissions.PermissionRequestHandler
import com.meta.wearable.dat.core.types.DatResult
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionError
import com.meta.wearable.dat.core.types.PermissionStatus
import com.meta.wearable.dat.mockdevice.api.permissions.MockPermissions

internal class MockPermissionsImpl : PermissionRequestHandler, MockPermissions {

  private val permissionStates: MutableMap<String, Boolean> =
      Permission.entries.associate { it.androidPermissionName to false }.toMutableMap()
  /**
   * A name that is not in the map reads as not granted.
   */
  val isPermissionGranted: (String) -> Boolean = { permission ->
    permissionStates[permission] ?: false
  }

  private val requestResults: MutableMap<Permission, PermissionStatus> = mutableMapOf()

  var isRegistered: Boolean = true

  override fun set(permission: Permission, status: PermissionStatus) {
    // Any status other than Granted stores false.
    permissionStates[permission.androidPermissionName] = status is PermissionStatus.Granted
  }

  override fun setRequestResult(permission: Permission, result: PermissionStatus) {
    requestResults[permission] = result
  }

  override fun handlePermissionRequest(permission: Permission): DatResult<PermissionStatus, PermissionError> {
    if (!isRegistered) {
      return DatResult.failure(PermissionError.NO_DEVICE)
    }
    // With no preset result, the request returns Granted and sets the flag true. A preset of
    // Denied returns Denied and leaves any earlier grant in place.
    val result = requestResults[permission] ?: PermissionStatus.Granted
    if (result is PermissionStatus.Granted) {
      permissionStates[permission.androidPermissionName] = true
    }
    return DatResult.success(result)
  }

  fun grantAll() = Permission.entries.forEach { set(it, PermissionStatus.Granted) }

  fun withdrawAll() = Permission.entries.forEach { set(it, PermissionStatus.Denied) }

  fun reset() {
    // Only flags and presets are reset, while the map keeps its keys.
    Permission.entries.forEach { permissionStates[it.androidPermissionName] = false }
    isRegistered = true
    requestResults.clear()
  }
}
