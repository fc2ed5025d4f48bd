/*
 * Defines the three public streaming error codes and maps internal camera error identifiers onto
 * them. Each constant carries a description and a resource id, and its DatError behaviour is
 * delegated to a DatErrorImpl built from those two values. fromCameraError gives two specific
 * streaming identifiers their own codes and collapses every other identifier to STREAM_ERROR.
 */
package com.meta.wearable.dat.camera.types

import android.content.Context

import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.internal.events.ErrorEvent
import com.meta.wearable.dat.camera.internal.events.StreamingErrorEvent
import com.meta.wearable.dat.camera.internal.events.Error
import com.meta.wearable.dat.core.types.DatError
import com.meta.wearable.dat.core.types.DatErrorImpl

/**
 * Error codes for streaming session errors.
 *
 * These errors indicate various failure conditions that can occur during a streaming session.
 */
enum class StreamError(private val resourceId: Int, override val description: String) :
    DatError by DatErrorImpl(description, resourceId) {
  /**
   * All three constants pass 0 as the resource id, so only the description tells them apart.
   */
  STREAM_ERROR(0, "Unspecified error, the stream can continue regardless"),
  HINGE_CLOSED(0, "The hinges on the glasses were closed"),
  PERMISSIONS_DENIED(0, "Permissions denied");

  companion object {
    /**
     * Dispatches first on the concrete Error subtype, then on its value. The inner when
     * expressions list every value and have no else branch, so a value added to either identifier
     * type must be mapped here before this compiles.
     */
    internal fun fromCameraError(errorId: Error): StreamError =
        when (errorId) {
          is StreamingErrorEvent.StreamingErrorID ->
              when (errorId) {
                // Example: STREAM_STOPPED_REASON_HINGE_CLOSED yields HINGE_CLOSED, while
                // STREAM_START_DOFF falls into the group below and yields STREAM_ERROR.
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_HINGE_CLOSED ->
                    HINGE_CLOSED
                // Only permission denial at stream start gets its own code.
                // ErrorEvent.ErrorID.BLUETOOTH_PERMISSION_ERROR still maps to STREAM_ERROR.
                StreamingErrorEvent.StreamingErrorID.STREAM_START_PERMISSIONS_DENIED ->
                    PERMISSIONS_DENIED
                // Every other streaming reason becomes the generic STREAM_ERROR, whose description
                // says the stream can continue. This includes start failures such as low battery
                // or the device not being worn.
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_ERROR,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_DEVICE_IN_USE,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_BATTERY_LOW,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_THERMAL_HOT,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_INACTIVE,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_TAMPER_DETECTED,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_POOR_CONNECTION,
                StreamingErrorEvent.StreamingErrorID.STREAM_START_ERROR,
                StreamingErrorEvent.StreamingErrorID.STREAM_START_BATTERY_LOW,
                StreamingErrorEvent.StreamingErrorID.STREAM_START_THERMAL_HOT,
                StreamingErrorEvent.StreamingErrorID.STREAM_START_DEVICE_NOT_WORN,
                StreamingErrorEvent.StreamingErrorID.STREAM_START_VERSION_INCOMPATIBILITY,
                StreamingErrorEvent.StreamingErrorID.STREAM_START_DEVICE_IN_USE,
                StreamingErrorEvent.StreamingErrorID.PHOTO_CAPTURE_NOT_ENABLED,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_UNKNOWN,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_SYSTEM_PREEMPT,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_INACTIVITY,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_CAMERA_FAILURE,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_DOFF,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_AUDIO_FAILURE,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_MOBILE_STREAM_ERROR,
                StreamingErrorEvent.StreamingErrorID
                    .STREAM_STOPPED_REASON_SYSTEM_SHUTDOWN_BATTERY,
                StreamingErrorEvent.StreamingErrorID
                    .STREAM_STOPPED_REASON_CRITICALLY_HIGH_LATENCY,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_USER_PAUSE,
                StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_USER_INITIATED,
                StreamingErrorEvent.StreamingErrorID.STREAM_START_NOT_ENOUGH_BATTERY,
                StreamingErrorEvent.StreamingErrorID.STREAM_START_THERMAL_THROTTLING,
                StreamingErrorEvent.StreamingErrorID.STREAM_START_DOFF,
                StreamingErrorEvent.StreamingErrorID.STREAM_START_PEAK_POWER -> STREAM_ERROR
              }
          is ErrorEvent.ErrorID ->
              when (errorId) {
                // None of the five ErrorEvent identifiers has a dedicated code.
                ErrorEvent.ErrorID.INVALID_APP_VERSION,
                ErrorEvent.ErrorID.INVALID_STATE_FLOW_REQUEST,
                ErrorEvent.ErrorID.BLUETOOTH_PERMISSION_ERROR,
                ErrorEvent.ErrorID.BLUETOOTH_CONNECTION_ERROR,
                ErrorEvent.ErrorID.INVALID_FIRMWARE_VERSION -> STREAM_ERROR
              }
          else -> {
            // Reached for any other Error implementation. It is logged at error level and returns
            // STREAM_ERROR instead of throwing.
            BLog.e("DAT:StreamError", "Unknown error type: $errorId")
            STREAM_ERROR
          }
        }
  }
}
