/*
 * Declares a single-method contract that resolves one permission to a status or a permission
 * error, returned directly rather than suspending.
 */
package com.meta.wearable.dat.core.internal.permissions

import com.meta.wearable.dat.core.types.DatResult
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionError
import com.meta.wearable.dat.core.types.PermissionStatus

fun interface PermissionRequestHandler {
  fun handlePermissionRequest(permission: Permission): DatResult<PermissionStatus, PermissionError>
}
