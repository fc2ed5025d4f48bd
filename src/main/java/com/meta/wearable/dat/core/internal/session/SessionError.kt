/*
 * Lists the session failures that SessionChannel passes to its DATSession's processError.
 */
package com.meta.wearable.dat.core.internal.session

internal enum class SessionError {
  START_ERROR_GENERIC,
  START_ERROR_UNAUTHORIZED,
  START_ERROR_DEVICE_UNAVAILABLE,
  STOP_ERROR_GENERIC,
  STOP_ERROR_SESSION_UNAVAILABLE,
}
