/*
 * Two-valued permission result, so a when over Granted and Denied is exhaustive.
 */
package com.meta.wearable.dat.core.types

sealed interface PermissionStatus {
  data object Granted : PermissionStatus

  data object Denied : PermissionStatus
}
