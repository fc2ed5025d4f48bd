/*
 * Event that wraps an Error descriptor. ConnectionError is its data-class variant, and the ErrorID
 * enum supplies fixed code, category and message sets that implement Error.
 */
package com.meta.wearable.dat.camera.internal.events

/**
 * The base class is open and not a data class, so two plain ErrorEvent instances compare by
 * identity; ConnectionError instead compares equal when errorId matches.
 */
open class ErrorEvent(open val errorId: Error) : Event {
  data class ConnectionError(override val errorId: Error) : ErrorEvent(errorId)
  enum class ErrorID(
      override val code: Int,
      override val category: Error.ErrorCategory,
      override val msg: String,
  ) : Error {
    /**
     * Codes 1401 to 1404 are all in the Bluetooth connectivity category, and the single SDK
     * service entry uses 1300.
     */
    BLUETOOTH_PERMISSION_ERROR(
        1401,
        Error.ErrorCategory.CONNECTIVITY_BTC,
        "Bluetooth permissions not granted",
    ),
    BLUETOOTH_CONNECTION_ERROR(
        1402,
        Error.ErrorCategory.CONNECTIVITY_BTC,
        "Bluetooth connection to device services failed",
    ),
    INVALID_FIRMWARE_VERSION(
        1403,
        Error.ErrorCategory.CONNECTIVITY_BTC,
        "Failed to start stream due to invalid device version.",
    ),
    INVALID_APP_VERSION(
        1404,
        Error.ErrorCategory.CONNECTIVITY_BTC,
        "Failed to start stream due to invalid mobile app version.",
    ),
    INVALID_STATE_FLOW_REQUEST(
        1300,
        Error.ErrorCategory.SDK_SERVICE,
        "Cannot process request from the current state",
    ),
  }
}
