/*
 * Defines the streaming error vocabulary: three event wrappers that each carry an Error, and an
 * enum of numeric streaming error IDs, each tied to a category and a readable message. Every
 * wrapper accepts any Error, so a StreamingErrorID or another Error implementation can go in any
 * of them. The outer sealed class only groups these types. The wrappers extend ErrorEvent, not
 * StreamingErrorEvent, so a `when` over StreamingErrorEvent does not cover them.
 */
package com.meta.wearable.dat.camera.internal.events

// Error events
sealed class StreamingErrorEvent {
  /**
   * As a data class, two StreamingError instances are equal when their errorId is equal, which for
   * enum IDs means the same constant.
   */
  data class StreamingError(override val errorId: Error) : ErrorEvent(errorId)

  /**
   * Has the same shape as StreamingError; only the type tells a start failure apart from a stop or
   * mid-stream failure.
   */
  data class StartStreamError(override val errorId: Error) : ErrorEvent(errorId)

  /**
   * errorId overrides a property declared by ErrorEvent and is also passed to ErrorEvent's
   * constructor.
   */
  data class StopStreamError(override val errorId: Error) : ErrorEvent(errorId)

  /**
   * Codes are grouped by range: 11xx and 51xx are STREAM_STOP, 12xx and 52xx are STREAM_START, and
   * 1301 is the only SDK_SERVICE entry. 1100 and 1200 are the generic entries for their groups,
   * and 5100 covers unknown stop reasons. Codes are unique but have gaps, for example 5102 to 5104
   * are absent, so finding a constant from a code means matching on code, not on index or ordinal.
   */
  enum class StreamingErrorID(
      override val code: Int,
      override val category: Error.ErrorCategory,
      override val msg: String
  ) : Error {
    /**
     * Constants are declared in ascending code order, so ordinal order follows code order. The
     * ordinal is not the code, though: STREAM_STOPPED_ERROR has ordinal 0 but code 1100.
     */
    STREAM_STOPPED_ERROR(
        1100, Error.ErrorCategory.STREAM_STOP, "Stream stopped due to an error.", // generic error
    ),
    STREAM_STOPPED_REASON_DEVICE_IN_USE(
        1101,
        Error.ErrorCategory.STREAM_STOP,
        "The device is actively streaming to another app.",
    ),
    STREAM_STOPPED_REASON_BATTERY_LOW(
        1102,
        Error.ErrorCategory.STREAM_STOP,
        "The battery level is too low to continue streaming.",
    ),
    STREAM_STOPPED_REASON_THERMAL_HOT(
        1103,
        Error.ErrorCategory.STREAM_STOP,
        "The device is too hot to continue streaming.",
    ),
    STREAM_STOPPED_REASON_INACTIVE(
        1104,
        Error.ErrorCategory.STREAM_STOP,
        "Media Stream was connected but not actively streaming for too long.",
    ),
    STREAM_STOPPED_REASON_HINGE_CLOSED(
        1105,
        Error.ErrorCategory.STREAM_STOP,
        "The hinges on the glasses were closed, which closes the BTC connection.",
    ),
    STREAM_STOPPED_REASON_TAMPER_DETECTED(
        1106,
        Error.ErrorCategory.STREAM_STOP,
        "The external camera indicator LED is blocked.",
    ),
    STREAM_STOPPED_REASON_POOR_CONNECTION(
        1107,
        Error.ErrorCategory.STREAM_STOP,
        "The BTC connection quality is too poor to sustain a Media Stream.",
    ),
    STREAM_START_ERROR(
        1200,
        Error.ErrorCategory.STREAM_START,
        "Stream was unable to start due to an error",
    ),
    STREAM_START_BATTERY_LOW(
        1201,
        Error.ErrorCategory.STREAM_START,
        "The battery level is too low to start a stream.",
    ),
    STREAM_START_THERMAL_HOT(
        1202,
        Error.ErrorCategory.STREAM_START,
        "The device is too hot to start a stream.",
    ),
    STREAM_START_DEVICE_NOT_WORN(
        1203,
        Error.ErrorCategory.STREAM_START,
        "The device must be worn to start a stream.",
    ),
    STREAM_START_VERSION_INCOMPATIBILITY(
        1204,
        Error.ErrorCategory.STREAM_START,
        "The device firmware version is incompatible with this DAT version.",
    ),
    STREAM_START_DEVICE_IN_USE(
        1205,
        Error.ErrorCategory.STREAM_START,
        "The device is already streaming",
    ),
    PHOTO_CAPTURE_NOT_ENABLED(
        1301,
        Error.ErrorCategory.SDK_SERVICE,
        "A photo capture was requested, but photo capture was not enabled in the configuration.",
    ),
    STREAM_STOPPED_REASON_UNKNOWN(
        5100,
        Error.ErrorCategory.STREAM_STOP,
        "Stream stopped due to an unknown or unhandled reason.",
    ),
    STREAM_STOPPED_REASON_SYSTEM_PREEMPT(
        5101,
        Error.ErrorCategory.STREAM_STOP,
        "Stream stopped due to higher priority action or service.",
    ),
    STREAM_STOPPED_REASON_INACTIVITY(
        5105,
        Error.ErrorCategory.STREAM_STOP,
        "Stream stopped due to inactivity such as the device camera not being activated for an extended period of time.",
    ),
    STREAM_STOPPED_REASON_CAMERA_FAILURE(
        5106,
        Error.ErrorCategory.STREAM_STOP,
        "Stream stopped due to a camera failure error.",
    ),
    STREAM_STOPPED_REASON_DOFF(
        5107,
        Error.ErrorCategory.STREAM_STOP,
        "Stream stopped due to device not being worn.",
    ),
    STREAM_STOPPED_REASON_AUDIO_FAILURE(
        5109,
        Error.ErrorCategory.STREAM_STOP,
        "Stream stopped due to an audio failure error.",
    ),
    STREAM_STOPPED_REASON_MOBILE_STREAM_ERROR(
        5110,
        Error.ErrorCategory.STREAM_STOP,
        "Stream stopped due to a streaming error that occurred on a client mobile device.",
    ),
    STREAM_STOPPED_REASON_SYSTEM_SHUTDOWN_BATTERY(
        5113,
        Error.ErrorCategory.STREAM_STOP,
        "Stream stopped due to low battery.",
    ),
    STREAM_STOPPED_REASON_CRITICALLY_HIGH_LATENCY(
        5114,
        Error.ErrorCategory.STREAM_STOP,
        "Stream stopped due to poor connectivity.",
    ),
    STREAM_STOPPED_REASON_USER_PAUSE(
        5115,
        Error.ErrorCategory.STREAM_STOP,
        "Stream stopped due to user pausing streaming such as long pressing capture button.",
    ),
    STREAM_STOPPED_REASON_USER_INITIATED(
        5116,
        Error.ErrorCategory.STREAM_STOP,
        "User requested that the camera be turned off. For example, double pressing the capture button.",
    ),
    STREAM_START_NOT_ENOUGH_BATTERY(
        5201,
        Error.ErrorCategory.STREAM_START,
        "Failed to start Stream due to low battery.",
    ),
    STREAM_START_THERMAL_THROTTLING(5202, Error.ErrorCategory.STREAM_START, ""),
    STREAM_START_DOFF(
        5203,
        Error.ErrorCategory.STREAM_START,
        "Failed to start stream due to device not being worn.",
    ),
    STREAM_START_PEAK_POWER(
        5204,
        Error.ErrorCategory.STREAM_START,
        "Failed to start stream due to combination of temperature and battery conditions.",
    ),
    STREAM_START_PERMISSIONS_DENIED(
        5205,
        Error.ErrorCategory.STREAM_START,
        "Failed to start stream due to missing permissions.",
    ),
  }
}
