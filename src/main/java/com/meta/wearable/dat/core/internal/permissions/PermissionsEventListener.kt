package com.meta.wearable.dat.core.internal.permissions

import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionError

/**
 * Receives the outcome of one permissions request; each request reports through exactly one of
 * these callbacks.
 */
interface PermissionsEventListener {
  /**
   * Called when permissions are received
   *
   * @param permissions List of permissions, may be empty
   */
  fun onPermissionsReceived(permissions: List<Permission>)

  /**
   * Called on error
   *
   * @param error Error code
   * @param errorMessage Description of the error
   */
  fun onPermissionsError(error: PermissionError, errorMessage: String? = null)
}
