/*
 * Drives a two-level session state machine for a linked device: a connection state and, nested
 * inside it, a streaming state. Requests arrive through handleStateFlowEvent. They are checked
 * against the current state and a lock flag held in the shared StreamingStateData, then enter or
 * exit states. Lifecycle events clear the lock so the next request can proceed, errors fall back
 * out of streaming through handleErrorEvent, and sendEvent routes outgoing events to one of three
 * registered Android Handlers. initialize must run first, because with no shared data every
 * request is refused silently; terminate exits both states and drops the data and handlers.
 */
package com.meta.wearable.dat.camera.internal

import android.content.Context
import android.os.Handler
import androidx.annotation.VisibleForTesting

import com.facebook.debug.log.BLog
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.dat.camera.internal.codec.types.AudioFormat
import com.meta.wearable.dat.camera.internal.codec.types.VideoFormat
import com.meta.wearable.dat.camera.internal.events.AudioEvent
import com.meta.wearable.dat.camera.internal.events.ErrorEvent
import com.meta.wearable.dat.camera.internal.events.Event
import com.meta.wearable.dat.camera.internal.events.LifecycleEvent
import com.meta.wearable.dat.camera.internal.events.StateFlowEvent
import com.meta.wearable.dat.camera.internal.events.StreamingErrorEvent
import com.meta.wearable.dat.camera.internal.events.StreamingStateFlowEvent
import com.meta.wearable.dat.camera.internal.events.VideoEvent
import com.meta.wearable.dat.camera.internal.handlers.AudioEventHandler
import com.meta.wearable.dat.camera.internal.handlers.GenericEventsHandler
import com.meta.wearable.dat.camera.internal.handlers.StateStrategy
import com.meta.wearable.dat.camera.internal.handlers.VideoEventHandler
import com.meta.wearable.dat.camera.internal.permissions.PermissionsManager

import kotlinx.coroutines.CoroutineScope

internal class StreamingStateStrategy(context: Context, private val device: LinkedDevice, coroutineScope: CoroutineScope) :
  StateStrategy {

  /**
   * Resolved once at construction and copied into the shared data by initialize.
   */
  private val applicationName = context.applicationInfo.loadLabel(context.packageManager).toString()
  private val permissionsManager = PermissionsManager(context.applicationContext)

  // Handlers
  private var audioEventHandler: Handler? = null
  private var videoEventHandler: Handler? = null
  private var genericEventsHandler: Handler? = null

  @VisibleForTesting
  internal val connectionState = ConnectionState(this, device)
  @VisibleForTesting
  internal val streamingState = StreamingState(this, coroutineScope = coroutineScope)

  /**
   * Null before initialize and after terminate; while null, isValidStateFlow refuses every request
   * and getErrorEvent yields null, so requests are dropped with no reply.
   */
  var sharedStateData : StreamingStateData? = null

  /** Transition into the given [nextState] and lock the state flow until it is released. */
  private fun enterState(nextState: State) {
    BLog.d(TAG, "enterState: ${nextState::class.java.simpleName}")

    // Update state data
    sharedStateData?.currentState = nextState
    // Set before onEnter, so requests that arrive during entry are refused until
    // handleLifecycleEvent clears the flag.
    sharedStateData?.stateFlowLocked = true

    nextState.onEnter()
  }

  /** Leave the [currentState] and fall back to the previous/parent state. */
  private fun exitState(currentState: State) {
    currentState.onExit()
    // The lock is cleared on every exit, including forced ones.
    sharedStateData?.stateFlowLocked = false

    // Exiting streaming falls back to connection only while some state is set. For example, with
    // currentState == connectionState, exitState(streamingState) leaves it at connectionState;
    // with null it stays null and is logged as forced. onExit has already run in every case, even
    // for a state that was not active.
    when (currentState) {
      connectionState -> {
        BLog.d(
          TAG,
          "exitState: ConnectionState to null${if (sharedStateData?.currentState == null) " (forced)" else ""}"
        )
        sharedStateData?.currentState = null
      }
      streamingState -> {
        val nextState =
          if (sharedStateData?.currentState != null) connectionState
          else null
        BLog.d(
          TAG,
          "exitState: StreamingState to ${nextState?.javaClass?.simpleName}${if (nextState == null) " (forced)" else ""}"
        )
        sharedStateData?.currentState = nextState
      }
      else -> {
        BLog.d(TAG, "exitState: unknown case: ${currentState::class.java.simpleName}")
      }
    }
  }

  /**
   * Picks the error type from the current state: streaming gives StartStreamError and connection
   * gives ConnectionError. With no state it returns null, so the caller sends nothing.
   */
  private fun getErrorEvent(errorId : ErrorEvent.ErrorID) : ErrorEvent? {
    return when (sharedStateData?.currentState) {
      streamingState -> {
        StreamingErrorEvent.StartStreamError(
          errorId
        )
      }

      connectionState -> {
        ErrorEvent.ConnectionError(
          errorId
        )
      }

      else -> {
        null
      }
    }
  }

  /**
   * StartConnection is allowed only when idle and unlocked, and StartDisconnect from any state,
   * locked or not. StartStreaming is allowed only from an unlocked connection state. Photo, pause
   * and resume requests need an unlocked streaming state, while StopStreaming is accepted in
   * streaming even while locked. Every other event is refused.
   */
  private fun StateFlowEvent.isValidStateFlow() : Boolean {
    return when (this) {
      is StateFlowEvent.StartConnection -> {
        return sharedStateData?.let { it.currentState == null && !it.stateFlowLocked } == true
      }

      is StateFlowEvent.StartDisconnect -> {
        return sharedStateData?.currentState != null
      }

      is StreamingStateFlowEvent.StartStreaming -> {
        return sharedStateData?.currentState == connectionState && !sharedStateData!!.stateFlowLocked
      }
      is StreamingStateFlowEvent.PauseVideoStreaming -> {
        return sharedStateData?.currentState == streamingState && !sharedStateData!!.stateFlowLocked
      }
      is StreamingStateFlowEvent.ResumeVideoStreaming -> {
        return sharedStateData?.currentState == streamingState && !sharedStateData!!.stateFlowLocked
      }
      is StreamingStateFlowEvent.CapturePhoto -> {
        return sharedStateData?.currentState == streamingState && !sharedStateData!!.stateFlowLocked
      }
      is StreamingStateFlowEvent.PhotoReceived -> {
        return sharedStateData?.currentState == streamingState && !sharedStateData!!.stateFlowLocked
      }
      is StreamingStateFlowEvent.StopStreaming -> {
        return sharedStateData?.currentState == streamingState
      }

      else -> {
        false
      }
    }
  }

  override fun checkPermissionsGranted() : Boolean {
    BLog.d(TAG, "checkPermissionsGranted")
    return permissionsManager.areRequiredPermissionsGranted()
  }

  override fun handleErrorEvent(event: ErrorEvent) {
    BLog.d(TAG, "handleErrorEvent: ${event::class.java.simpleName}, ${event.errorId.msg}")

    when {
      // Ignored so that reporting a refused request never changes state.
      event.errorId == ErrorEvent.ErrorID.INVALID_STATE_FLOW_REQUEST -> {
        return
      }

      event is StreamingErrorEvent.StartStreamError -> {
        when(event.errorId) {
          StreamingErrorEvent.StreamingErrorID.STREAM_START_DOFF -> BLog.d(TAG, "STREAM_START_DOFF")
          else -> { }
        }
        // A failed start drops back to connectionState, or stays null if no state is set.
        exitState(streamingState)
      }

      // Photo-capture errors are only logged and leave the state unchanged.
      event is StreamingErrorEvent.StreamingError -> {
        when(event.errorId) {
          StreamingErrorEvent.StreamingErrorID.PHOTO_CAPTURE_NOT_ENABLED -> BLog.d(TAG, "PHOTO_CAPTURE_NOT_ENABLED")
          else -> { }
        }
      }

      // A connection error also goes through exitState(streamingState), which keeps
      // connectionState current whenever a state is set.
      event is StreamingErrorEvent.StopStreamError ||
              event is ErrorEvent.ConnectionError -> {
               exitState(streamingState)
      }
    }
  }

  /**
   * Any lifecycle event, whatever its kind, releases the lock set by enterState.
   */
  override fun handleLifecycleEvent(event: LifecycleEvent) {
    BLog.d(TAG, "handleLifecycleEvent: ${event::class.java.simpleName}")

    // Unlock the state flow
    sharedStateData?.stateFlowLocked = false
  }

  override fun handleStateFlowEvent(event: StateFlowEvent) {
    val flowEventName = event::class.java.simpleName
    BLog.d(TAG, "handleStateFlowEvent: $flowEventName")

    if (!event.isValidStateFlow()) {
      BLog.d(TAG, "Current state is ${sharedStateData?.currentState} can't process $flowEventName")
      // The refusal is reported with the error type of the current state.
      getErrorEvent(ErrorEvent.ErrorID.INVALID_STATE_FLOW_REQUEST)?.let { sendEvent (it) }

      return
    }

    // BLE connection
    if (event is StateFlowEvent.StartConnection) {
      // Check if the necessary permissions are granted
      if (!checkPermissionsGranted()) {
        // Reported before any state is entered, so currentState stays null and unlocked.
        sendEvent(ErrorEvent.ConnectionError(ErrorEvent.ErrorID.BLUETOOTH_PERMISSION_ERROR))
        return
      }

      // Connect
      enterState(connectionState)

      return
    }

    // Streaming
    if (event is StreamingStateFlowEvent.StartStreaming) {
      // Start Streaming / Play
      enterState(streamingState)
      return
    }

    if (event is StreamingStateFlowEvent.PhotoReceived ||
      event is StreamingStateFlowEvent.CapturePhoto) {

      // Special case for photo capture event while photo capture is not enabled in the current state
      if (sharedStateData?.photoCaptureEnabled == false) {
        sendEvent(StreamingErrorEvent.StreamingError(StreamingErrorEvent.StreamingErrorID.PHOTO_CAPTURE_NOT_ENABLED))

        return
      }
      // Capture Photo
      streamingState.handleEvent(event)

      return
    }

    if (event is StreamingStateFlowEvent.StopStreaming) {
      // Falls back to connectionState; the connection state itself is not left.
      exitState(streamingState)
      return
    }

    // BLE connection
    if (event is StateFlowEvent.StartDisconnect) {
      // Order matters: streaming is exited first and falls back to connection, then connection
      // exits to null. Both onExit calls run even if streaming was never entered.
      exitState(streamingState)
      exitState(connectionState)
    }
  }

  override fun initialize() {
    BLog.d(TAG, "initialize")

    // Initialize shared state variables
    sharedStateData = StreamingStateData().also {
      it.mediaStreamAppId = MEDIA_STREAM_APP_ID
      it.doffTimerSec = DOFF_TIMER_SEC
      it.inactiveTimerSec = INACTIVE_TIMER_SEC
      it.eisMode = EIS_MODE
      it.audioFormat = AudioFormat.defaultFormat
      it.videoFormat = VideoFormat.defaultFormat

      it.applicationName = applicationName
    }
  }

  /**
   * Stores a handler by its type. Null or other Handler types are ignored, and a later handler of
   * the same type replaces the earlier one.
   */
  override fun registerEventHandler(eventHandler: Handler?) {
    if (eventHandler is AudioEventHandler) {
      audioEventHandler = eventHandler
    }
    else if (eventHandler is VideoEventHandler) {
      videoEventHandler = eventHandler
    }
    else if (eventHandler is GenericEventsHandler) {
      genericEventsHandler = eventHandler
    }
  }

  override fun sendEvent(event: Event) {
    BLog.d(TAG, "sendEvent: ${event::class.simpleName}")

    // Audio and video events go to their own handlers and all others to the generic one; if that
    // handler is not registered, the event is dropped.
    val handler = when(event) {
      is AudioEvent -> audioEventHandler ?: return
      is VideoEvent -> videoEventHandler ?: return
      else -> genericEventsHandler ?: return
    }
    // The event's hash code becomes the message's what field, and the event itself becomes its
    // obj.
    handler.sendMessage(handler.obtainMessage(event.hashCode(), event))
  }

  override fun terminate() {
    BLog.d(TAG, "terminate")
    // Same order as StartDisconnect, but run unconditionally, so onExit is called on both states
    // even if neither was active.
    exitState(streamingState)
    exitState(connectionState)

    sharedStateData?.terminate()
    // From here on, requests are refused until initialize runs again.
    sharedStateData = null

    audioEventHandler = null
    videoEventHandler = null
    genericEventsHandler = null
  }

  companion object {
    private const val TAG = "DAT:STREAM:StreamingStateStrategy"

    // Media streaming properties
    const val MEDIA_STREAM_APP_ID = 27
    const val DOFF_TIMER_SEC = 15
    const val INACTIVE_TIMER_SEC = 360
    const val EIS_MODE = 2
  }
}
