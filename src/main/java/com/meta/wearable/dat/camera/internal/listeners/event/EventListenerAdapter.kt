/*
 * Translates callbacks from the media stream session into calls on the DAT listener interfaces.
 * Each override checks at runtime which listener interfaces the wrapped object implements and
 * forwards only to those, so one object can receive lifecycle, error and user callbacks. Numeric
 * stop reasons and error codes are mapped to StreamingErrorID values before they reach the
 * listener. Session callbacks with empty bodies are dropped.
 */
package com.meta.wearable.dat.camera.internal.listeners.event

import com.facebook.debug.log.BLog
import com.facebook.wearable.mediastream.sessionx.data.events.DataEvent
import com.facebook.wearable.mediastream.sessionx.data.events.ErrorEvent
import com.facebook.wearable.mediastream.sessionx.data.events.StreamStoppedEvent
import com.facebook.wearable.mediastream.sessionx.data.events.UserEvent
import com.facebook.wearable.mediastream.sessionx.session.intf.ISessionEventListener
import com.meta.wearable.dat.camera.internal.events.Error
import com.meta.wearable.dat.camera.internal.events.StreamingErrorEvent
import com.meta.wearable.dat.camera.internal.listeners.EventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATErrorEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATLifecycleEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATUserEventListener

/**
 * eventListener is typed only as the marker EventListener, so each override tests it with `is`,
 * and a Kotlin smart cast then allows the call on the narrower interface. A listener that
 * implements none of the checked interfaces receives nothing.
 */
internal class EventListenerAdapter(private val eventListener: EventListener) :
    ISessionEventListener {
  companion object {
    private const val TAG = "DAT:EventListenerAdapter"
  }

  var onDoubleCapturePressCallback: (() -> Unit)? = null

  override fun onInitialConnectionEstablished() {}

  override fun onConnectionStarted(deviceSerialNumber: String, deviceType: String) = Unit

  override fun onConnected() {
    if (eventListener is MetaWearablesDATLifecycleEventListener) {
      eventListener.connected()
    }
  }

  override fun onSessionRestarted(error: Int) {}

  override fun onSessionDisconnectWithRetry(errorEvent: ErrorEvent) {}

  /**
   * disconnected is sent whatever the value of streamActive, and the flag is not passed on.
   */
  override fun onDisconnected(streamActive: Boolean) {
    if (eventListener is MetaWearablesDATLifecycleEventListener) {
      eventListener.disconnected()
    }
  }

  override fun onSessionBeginStop() {}

  override fun onStreamStarted() {
    if (eventListener is MetaWearablesDATLifecycleEventListener) {
      eventListener.startedStreaming()
    }
  }

  /**
   * Every pause, whether or not the device started it, reaches the listener as stoppedStreaming,
   * and deviceInitiated is not passed on.
   */
  override fun onStreamPaused(deviceInitiated: Boolean) {
    if (eventListener is MetaWearablesDATLifecycleEventListener) {
      eventListener.stoppedStreaming()
    }
  }

  /**
   * The reason is logged before it is mapped, so a reason that is not reported still leaves a
   * warning. For example, reason 7, 9 or 16 becomes BATTERY_LOW, reason 1 or 6 gives null, and an
   * unlisted code such as 8 falls through to STREAM_STOPPED_ERROR.
   */
  override fun onStreamStoppedEvent(streamStoppedEvent: StreamStoppedEvent) {
    if (eventListener is MetaWearablesDATErrorEventListener) {
      val reason = streamStoppedEvent.reason
      BLog.w(TAG, "onStreamStoppedEvent, reason: $reason")

      // Maps the stop reason code to an error; reasons mapped to null are not reported.
      val errorId: Error? =
          when (reason) {
            4 -> StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_HINGE_CLOSED

            3 -> StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_DOFF

            2,
            1001 -> StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_INACTIVE

            5 -> StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_TAMPER_DETECTED

            7,
            9,
            16 -> StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_BATTERY_LOW

            10 -> StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_THERMAL_HOT

            // Reasons 1 and 6 are the only codes that suppress the callback.
            1,
            6 -> null
            14 -> StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_MOBILE_STREAM_ERROR

            11 -> StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_CAMERA_FAILURE

            12 -> StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_AUDIO_FAILURE

            13 -> StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_DEVICE_IN_USE

            15 -> StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_USER_PAUSE

            // Reason 17 maps to the same ID as error code 5 in onErrorEvent. Here it goes to
            // streamingError, and there it goes to connectionError.
            17 -> StreamingErrorEvent.StreamingErrorID.STREAM_START_VERSION_INCOMPATIBILITY

            else -> StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_ERROR
          }
      // This check is needed because the when is nullable, which comes from the branch for reasons
      // 1 and 6.
      if (errorId != null) {
        eventListener.streamingError(errorId)
      }
    }
  }

  override fun onUserEvent(userEvent: UserEvent) {
    if (eventListener is MetaWearablesDATUserEventListener) {
      // Only action value 1 calls requestCameraOn, and every other action is ignored.
      if (userEvent.action == 1) {
        eventListener.requestCameraOn()
      }
    }
  }

  override fun onLinkTransportSwitched(transportType: Int) {}

  override fun onDataEvent(dataEvent: DataEvent) {}

  /**
   * Each error event is reported through connectionError, and any code not listed becomes
   * STREAM_START_ERROR. For example, error 9 gives STREAM_START_PERMISSIONS_DENIED.
   */
  override fun onErrorEvent(errorEvent: ErrorEvent) {
    if (eventListener is MetaWearablesDATErrorEventListener) {
      val error = errorEvent.error
      BLog.w(TAG, "onErrorEvent, error: $error")

      val errorId =
          when (error) {
            5 -> StreamingErrorEvent.StreamingErrorID.STREAM_START_VERSION_INCOMPATIBILITY

            9 -> StreamingErrorEvent.StreamingErrorID.STREAM_START_PERMISSIONS_DENIED

            3 -> StreamingErrorEvent.StreamingErrorID.STREAM_START_DEVICE_NOT_WORN

            else -> StreamingErrorEvent.StreamingErrorID.STREAM_START_ERROR
          }

      eventListener.connectionError(errorId)
    }
  }
}
