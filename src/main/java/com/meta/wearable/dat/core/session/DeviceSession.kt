/*
 * Keeps one session manager session tied to whichever device the selector reports as active. start
 * subscribes to the selector's flow, and each change of device stops the old handle and starts a
 * new one. The handle's state is translated into a DeviceSessionState and published through state.
 * stop cancels the subscription and tears down the current handle, and both device switches and
 * stop run under a shared lock.
 */
package com.meta.wearable.dat.core.session

import com.facebook.debug.log.BLog
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.internal.device.DeviceManager
import com.meta.wearable.dat.core.internal.session.SessionHandle
import com.meta.wearable.dat.core.internal.session.SessionManager
import com.meta.wearable.dat.core.selectors.DeviceSelector
import com.meta.wearable.dat.core.types.DeviceIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * @deprecated Use [Wearables.createSession] to create a [Session] with explicit lifecycle control.
 */
@Deprecated(
    message = "Use Wearables.createSession(deviceSelector) to create a Session with explicit lifecycle control",
    replaceWith = ReplaceWith("Wearables.createSession(deviceSelector)")
)
class DeviceSession
internal constructor(
    private val deviceSelector: DeviceSelector,
    private val coroutineScope: CoroutineScope,
    private val deviceManager: DeviceManager = Wearables.deviceManager,
    private val sessionManager: SessionManager = Wearables.sessionManager,
) {
  // The public constructor collects on a new IO-dispatcher scope and uses the Wearables device and
  // session managers.
  constructor(
      deviceSelector: DeviceSelector
  ) : this(deviceSelector, CoroutineScope(Dispatchers.IO))

  // Held by deviceUpdated and stop, so a device switch and a teardown never interleave.
  private val lock = Any()

  private var deviceUpdatedJob: Job? = null
  private var activeDeviceIdentifier: DeviceIdentifier? = null
  private var sessionStateJob: Job? = null // Observes the session handle's state
  private var sessionHandle: SessionHandle? = null

  private val _state = MutableStateFlow(DeviceSessionState.STOPPED)
  val state: StateFlow<DeviceSessionState> = _state.asStateFlow()

  fun start() {
    BLog.d(TAG, "Starting device session")
    // Each emission from the selector, null included, is handed to deviceUpdated on
    // coroutineScope.
    deviceUpdatedJob =
        deviceSelector.activeDeviceFlow().onEach { device -> deviceUpdated(device) }.launchIn(coroutineScope)
  }

  private fun deviceUpdated(newDevice: DeviceIdentifier?) {
    synchronized(lock) {
      BLog.d(TAG, "Device selector updated from $activeDeviceIdentifier to $newDevice")

      // Repeated identifiers are ignored. For example, the emissions A, A, B connect A once and
      // then switch only at B, and an emission of null just disconnects.
      if (activeDeviceIdentifier != newDevice) {
        // This also clears activeDeviceIdentifier and sets state to STOPPED before the new
        // identifier is assigned.
        disconnectActiveDevice() // Disconnect the current device before connecting new device
        activeDeviceIdentifier = newDevice
        if (activeDeviceIdentifier != null) {
          connectActiveDevice()
        }
      }
    }
  }

  private fun connectActiveDevice() {
    activeDeviceIdentifier?.let { deviceId ->
      // Start session manager session for this device
      val handle = sessionManager.startSession(deviceId)
      sessionHandle = handle

      // Cancel previous session state observation if any
      sessionStateJob?.cancel()

      // Map SessionManager's PAUSED state to DeviceSessionState.STARTED
      // and directly map other states (RUNNING -> STARTED, IDLE -> IDLE, etc.)
      sessionStateJob =
          handle.state
              .onEach { sessionState ->
                BLog.d(TAG, "Session state changed to: $sessionState")
                // This mapping never emits STARTING, PAUSED or STOPPING.
                _state.value = when (sessionState) {
                  SessionState.IDLE -> DeviceSessionState.IDLE
                  SessionState.RUNNING, SessionState.PAUSED -> DeviceSessionState.STARTED
                  SessionState.STOPPED -> DeviceSessionState.STOPPED
                }
              }
              .launchIn(coroutineScope)
    }
  }

  internal fun disconnectActiveDevice() {
    // The observer is cancelled before the handle is stopped, so the handle's final state cannot
    // overwrite the STOPPED set below.
    sessionStateJob?.cancel()
    sessionStateJob = null

    sessionHandle?.stop()
    sessionHandle = null
    activeDeviceIdentifier = null

    _state.value = DeviceSessionState.STOPPED
  }

  fun stop() {
    BLog.d(TAG, "Stopping device session")
    synchronized(lock) {
      // After the collector is cancelled, later selector emissions are no longer delivered, and
      // start can subscribe again.
      deviceUpdatedJob?.cancel()
      disconnectActiveDevice()
    }
  }

  companion object {
    private const val TAG = "DAT:CORE:DeviceSession"
  }
}
