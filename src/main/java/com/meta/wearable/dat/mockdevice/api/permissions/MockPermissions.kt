package com.meta.wearable.dat.mockdevice.api.permissions

import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionStatus

/**
 * Overrides permission state for the mock kit, separately for the current status and the outcome
 * of a request.
 */
@Suppress("ConcreteDeviceOnly")
interface MockPermissions {
  /** Sets the [status] of the [permission]. */
  @JvmSynthetic fun set(permission: Permission, status: PermissionStatus)

  /** Sets the [result] for when an app calls requestPermissions for the [permission]. */
  @JvmSynthetic
  fun setRequestResult(permission: Permission, result: PermissionStatus)
}
