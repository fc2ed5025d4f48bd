/*
 * Contract for error descriptors: each one exposes a numeric code, a category from the nested
 * enum, and a message string.
 */
package com.meta.wearable.dat.camera.internal.events

interface Error {
  enum class ErrorCategory {
    UNKNOWN,
    CONNECTIVITY_BTC,
    CONNECTIVITY_WIFI,
    STREAM_STOP,
    STREAM_START,
    USER_INPUT,
    DEVICE_SYSTEM,
    SDK_SERVICE,
    AI_ACTIONS,
  }

  val code: Int
  val category: ErrorCategory
  val msg: String
}
