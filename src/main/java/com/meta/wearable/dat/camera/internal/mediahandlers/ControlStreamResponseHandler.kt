/*
 * Turns control-stream protobuf replies from the device into streaming events. handle parses a
 * ControlStreamResponse and branches on its error code, while handleStreamStopped parses a
 * ControlStreamStopped and maps its reason. Both paths read the stop flag only through the
 * MediaMessageContext and emit results through context.sendEvent, so the handler keeps no state of
 * its own. mapReasonToEvent is the one table from stop reasons to events, and the
 * success-while-stopping branch reuses it, so changing the user-initiated entry changes that
 * branch too.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import androidx.annotation.VisibleForTesting
import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.TypedBuffer
import com.meta.media.stream.proto.ControlStreamResponse
import com.meta.media.stream.proto.ControlStreamStopped
import com.meta.media.stream.proto.ErrorCode
import com.meta.media.stream.proto.StreamStoppedReason
import com.meta.wearable.dat.camera.internal.events.Event
import com.meta.wearable.dat.camera.internal.events.StreamingErrorEvent
import com.meta.wearable.dat.camera.internal.events.StreamingLifecycleEvent

internal class ControlStreamResponseHandler : MediaMessageHandler {

  /**
   * Always reports the message as handled; a payload that is not a valid message makes parseFrom
   * throw instead of returning false.
   */
  override fun handle(buffer: TypedBuffer, context: MediaMessageContext): Boolean {
    BLog.d(TAG, "Handling control stream response")

    val response = ControlStreamResponse.parseFrom(buffer.bytes)
    handleControlStreamResponse(response.error.code, context)

    return true
  }

  @VisibleForTesting
  internal fun handleControlStreamResponse(errorCode: ErrorCode, context: MediaMessageContext) {
    BLog.d(TAG, "handleControlStreamResponse, errorCode: $errorCode")
    val stopStreamRequested = context.stopStreamRequested

    when (errorCode) {
      ErrorCode.ERROR_CODE_SUCCESS -> {
        // A successful reply while a stop is pending acknowledges the stop: the user-initiated
        // reason maps to StoppedStreaming, so the let always fires here.
        if (stopStreamRequested) {
          mapReasonToEvent(StreamStoppedReason.STREAM_STOPPED_REASON_USER_INITIATED)?.let(
              context::sendEvent)
        } else {
          // The event goes out before onStreamingStarted, so listeners see StartedStreaming before
          // the context's start hook runs.
          context.sendEvent(StreamingLifecycleEvent.StartedStreaming)
          context.onStreamingStarted()
        }
      }
      // A not-worn device gets its own start error. Every other non-success code becomes the
      // generic STREAM_START_ERROR, including a reply that arrives while a stop is pending.
      ErrorCode.ERROR_CODE_DOFF ->
          context.sendEvent(
              StreamingErrorEvent.StartStreamError(
                  StreamingErrorEvent.StreamingErrorID.STREAM_START_DEVICE_NOT_WORN))
      else ->
          context.sendEvent(
              StreamingErrorEvent.StartStreamError(StreamingErrorEvent.StreamingErrorID.STREAM_START_ERROR))
    }
  }

  /**
   * Not declared by MediaMessageHandler and returns nothing; when mapReasonToEvent yields null,
   * the notice is only logged.
   */
  fun handleStreamStopped(buffer: TypedBuffer, context: MediaMessageContext) {
    BLog.d(TAG, "Handling control stream stopped")

    val streamStopped = ControlStreamStopped.parseFrom(buffer.bytes)

    mapReasonToEvent(streamStopped.reason)?.let { context.sendEvent(it) }
  }

  /**
   * Side-effect-free counterpart of the branching in handleControlStreamResponse. It returns the
   * event instead of sending it and never calls onStreamingStarted, and for success with a pending
   * stop it returns StoppedStreaming directly rather than going through mapReasonToEvent.
   */
  @VisibleForTesting
  internal fun mapErrorCodeToEvent(errorCode: ErrorCode, stopStreamRequested: Boolean): Event {
    return when (errorCode) {
      ErrorCode.ERROR_CODE_SUCCESS ->
          if (stopStreamRequested) {
            StreamingLifecycleEvent.StoppedStreaming
          } else {
            StreamingLifecycleEvent.StartedStreaming
          }
      ErrorCode.ERROR_CODE_DOFF ->
          StreamingErrorEvent.StartStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_START_DEVICE_NOT_WORN)
      else ->
          StreamingErrorEvent.StartStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_START_ERROR)
    }
  }

  /**
   * Three reasons count as normal stops and give StoppedStreaming; the rest give StopStreamError.
   * Several reasons share one ID, so listeners cannot tell them apart. For example,
   * SYSTEM_SHUTDOWN and UNKNOWN both give STREAM_STOPPED_ERROR, and BATTERY_LOW and
   * SYSTEM_SHUTDOWN_BATTERY both give STREAM_STOPPED_REASON_BATTERY_LOW.
   */
  @VisibleForTesting
  internal fun mapReasonToEvent(reason: StreamStoppedReason): Event? {
    return when (reason) {
      // These three end the stream with a lifecycle event rather than an error event.
      StreamStoppedReason.STREAM_STOPPED_REASON_USER_INITIATED,
      StreamStoppedReason.STREAM_STOPPED_REASON_CLIENT_INITIATED,
      StreamStoppedReason.STREAM_STOPPED_REASON_COMPANION_DEVICE_REQUESTED_SERVICE_STOP ->
          StreamingLifecycleEvent.StoppedStreaming
      StreamStoppedReason.STREAM_STOPPED_REASON_DOFF ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_DOFF)
      StreamStoppedReason.STREAM_STOPPED_REASON_CLOSE_ARMS ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_HINGE_CLOSED)
      StreamStoppedReason.STREAM_STOPPED_REASON_INACTIVITY ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_INACTIVE)
      // A user pause is still reported as a StopStreamError, not as StoppedStreaming.
      StreamStoppedReason.STREAM_STOPPED_REASON_USER_PAUSE ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_USER_PAUSE)
      StreamStoppedReason.STREAM_STOPPED_REASON_SYSTEM_PREEMPT ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_DEVICE_IN_USE)
      StreamStoppedReason.STREAM_STOPPED_REASON_SYSTEM_SHUTDOWN ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_ERROR)
      StreamStoppedReason.STREAM_STOPPED_REASON_PEAK_POWER_INTERRUPT ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_START_BATTERY_LOW)
      StreamStoppedReason.STREAM_STOPPED_REASON_TAMPER_DETECTED ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_TAMPER_DETECTED)
      StreamStoppedReason.STREAM_STOPPED_REASON_BATTERY_LOW ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_BATTERY_LOW)
      StreamStoppedReason.STREAM_STOPPED_REASON_SYSTEM_SHUTDOWN_BATTERY ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_BATTERY_LOW)
      StreamStoppedReason.STREAM_STOPPED_REASON_THERMAL_THRESHOLD ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_THERMAL_HOT)
      StreamStoppedReason.STREAM_STOPPED_REASON_CAMERA_FAILURE ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_CAMERA_FAILURE)
      StreamStoppedReason.STREAM_STOPPED_REASON_AUDIO_FAILURE ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_AUDIO_FAILURE)
      StreamStoppedReason.STREAM_STOPPED_REASON_MOBILE_STREAM_ERROR ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_MOBILE_STREAM_ERROR)
      StreamStoppedReason.STREAM_STOPPED_REASON_VERSION_NOT_SUPPORTED ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_START_VERSION_INCOMPATIBILITY)
      StreamStoppedReason.STREAM_STOPPED_REASON_UNKNOWN ->
          StreamingErrorEvent.StopStreamError(
              StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_ERROR)
      // any reason not listed above produces no event
      else -> null
    }
  }

  private companion object {
    /**
     * Log tag shared by every BLog call in this class.
     */
    const val TAG = "DAT:ControlStreamResponseHandler"
  }
}
