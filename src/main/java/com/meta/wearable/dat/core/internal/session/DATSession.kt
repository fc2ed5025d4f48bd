package com.meta.wearable.dat.core.internal.session

import com.facebook.debug.log.BLog
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKSessionEvent
import com.meta.wearable.dat.core.internal.device.DeviceManager
import com.meta.wearable.dat.core.session.SessionState
import com.meta.wearable.dat.core.types.DeviceIdentifier
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A Meta Wearables Device Access Toolkit session for a device, holding the session ID and
 * tracking all active capability sessions that share its lifecycle.
 */
internal class DATSession(
    private val deviceManager: DeviceManager,
    initialId: String,
    val device: DeviceIdentifier,
) {
  /**
   * Volatile so a reset ID is seen at once by threads that compare it in onStateUpdate; only
   * resetSessionId changes it.
   */
  @Volatile var id: String = initialId
    private set

  private val _state = MutableStateFlow(SessionState.IDLE)
  val state: StateFlow<SessionState> = _state.asStateFlow()

  private val sessionHandles = CopyOnWriteArraySet<SessionHandle>()

  companion object {
    private const val TAG = "DAT:CORE:DATSession"
  }

  internal fun stopSession() {
    onStateUpdate(id, SessionState.STOPPED)
  }

  internal fun addCapabilitySession(sessionHandle: SessionHandle): Boolean {
    // Checked before the add, so a duplicate handle added to an empty set still reports true, and
    // a later duplicate reports false.
    val isFirst = sessionHandles.isEmpty()
    sessionHandles.add(sessionHandle)
    return isFirst
  }

  /**
   * Applies a state update and logs the transition to analytics. Accepts state updates only for
   * the matching session and ignores others.
   */
  internal fun onStateUpdate(sessionId: String, state: SessionState) {
    // Updates tagged with an earlier ID after resetSessionId are dropped here and never reach the
    // state flow or analytics.
    if (sessionId != id) {
      BLog.d(TAG, "Ignoring state update for mismatched session $sessionId")
      return
    }
    val prevState = _state.value
    // The event below pairs the new state with the one captured just before, e.g. RUNNING after
    // PAUSED.
    _state.value = state
    WearablesSDKSessionEvent(
            device.identifier,
            sessionState = sessionStateToAnalyticsState(state),
            Analytics,
        )
        .setPreviousSessionState(sessionStateToAnalyticsState(prevState))
        .setDeviceSocBuildVersion(deviceManager.getDeviceMetadata(device)?.firmwareInfo)
        .log()
  }

  /** Stops all capability sessions, logs the error and marks the session as stopped. */
  internal fun processError(error: SessionError) {
    BLog.e(TAG, "Session error: $error")
    sessionHandles.forEach { it.stop() }
    // Logged before the state changes so the error event records the state the session was in when
    // it failed, not STOPPED.
    logSessionError(device, _state.value, "SessionChannel error")
    // Set directly rather than through onStateUpdate, so no ID check runs and no transition event
    // is logged.
    _state.value = SessionState.STOPPED
  }

  internal fun removeCapabilitySession(sessionHandle: SessionHandle): Boolean {
    sessionHandles.remove(sessionHandle)
    // True also when the handle was never in the set, as long as the set is now empty.
    return sessionHandles.isEmpty()
  }

  internal fun resetSessionId(newId: String) {
    // Only IDLE or STOPPED sessions may take a new ID; RUNNING or PAUSED keeps the old one and
    // logs an error.
    if (_state.value != SessionState.STOPPED && _state.value != SessionState.IDLE) {
      BLog.e(TAG, "Cannot reset session ID while session is active (state: ${_state.value})")
      return
    }

    // State is cleared before the ID changes.
    _state.value = SessionState.IDLE
    id = newId
  }
}
