package com.meta.wearable.dat.core.session

import com.facebook.debug.log.BLog
import com.meta.wearable.dat.core.internal.session.SessionHandle
import com.meta.wearable.dat.core.internal.session.SessionManager
import com.meta.wearable.dat.core.types.DatResult
import com.meta.wearable.dat.core.types.DeviceIdentifier
import com.meta.wearable.dat.core.types.SessionError
import com.meta.wearable.sdk.concurrency.coroutines.WearableCoroutineScopes
import com.meta.wearable.sdk.concurrency.coroutines.WearableDispatchers
import java.io.Closeable
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Represents a session with a wearable device for the DAT SDK.
 *
 * Session manages the underlying device connection lifecycle and provides a controlled interface
 * for adding and managing device capabilities.
 *
 * A session's state is represented as a state flow.
 */
public class Session
internal constructor(
    internal val device: DeviceIdentifier,
    private val coroutineScope: CoroutineScope,
    private val sessionManager: SessionManager,
    private val onStopped: (DeviceIdentifier) -> Unit,
) {

  internal constructor(
      device: DeviceIdentifier,
      sessionManager: SessionManager,
      onStopped: (DeviceIdentifier) -> Unit,
  ) : this(
      device,
      WearableCoroutineScopes.applicationScope(WearableDispatchers.io()),
      sessionManager,
      onStopped,
  )

  private var sessionHandle: SessionHandle? = null
  private var sessionStateJob: Job? = null
  private val lock = Any()

  private val _state = MutableStateFlow(DeviceSessionState.IDLE)

  /** Current state of the session as a state flow. Starts with an initial value of IDLE. */
  public val state: StateFlow<DeviceSessionState> = _state.asStateFlow()

  // No replay, 16 slots, drop oldest: tryEmit never suspends or fails, so errors can be emitted
  // while holding the lock. With 17 unread errors, the first one is lost.
  internal val _errors =
      MutableSharedFlow<SessionError>(
          replay = 0,
          extraBufferCapacity = 16,
          onBufferOverflow = BufferOverflow.DROP_OLDEST,
      )

  /** Flow of error events emitted during the session lifecycle. */
  public val errors: SharedFlow<SessionError> = _errors.asSharedFlow()

  // Store capabilities by their type
  private val capabilities = mutableMapOf<KClass<*>, Closeable>()

  // Maps capability types to their factories
  private val capabilityFactories =
      mutableMapOf<KClass<*>, CapabilityFactory<*, *>>()

  /**
   * Starts the session by connecting to the device. The state flow will transition to STARTING,
   * then STARTED (or STOPPED on failure).
   */
  public fun start() {
    synchronized(lock) {
      // Only IDLE can start. After a stop the state is terminal and the scope is cancelled, so a
      // session is started at most once.
      if (_state.value != DeviceSessionState.IDLE) {
        BLog.d(TAG, "start() called in state ${_state.value}, ignoring")
        return
      }

      BLog.d(TAG, "Starting session for device $device")
      _state.value = DeviceSessionState.STARTING
    }

    // The connection runs on the scope rather than the caller's thread, and outside the lock,
    // since startSession may block.
    coroutineScope.launch { connectToDevice() }
  }

  /**
   * Stops the session. All active capabilities will be stopped first, then the device session will
   * be stopped, and state will transition to STOPPED.
   */
  public fun stop() {
    synchronized(lock) {
      if (_state.value == DeviceSessionState.STOPPED ||
          _state.value == DeviceSessionState.STOPPING) {
        BLog.d(TAG, "stop() called in state ${_state.value}, ignoring")
        return
      }

      BLog.d(TAG, "Stopping session for device $device")
      performStop()
    }
  }

  /**
   * Handles termination of the session reported by the session manager. Emits
   * SESSION_ENDED_BY_DEVICE error and stops the session gracefully.
   */
  private fun handleExternalTermination() {
    synchronized(lock) {
      if (_state.value == DeviceSessionState.STOPPED ||
          _state.value == DeviceSessionState.STOPPING) {
        return
      }

      BLog.d(TAG, "Session externally terminated for device $device")
      _errors.tryEmit(SessionError.SESSION_ENDED_BY_DEVICE)
      performStop()
    }
  }

  private fun connectToDevice() {
    try {
      // Start session with a termination callback that the session manager invokes when the
      // session ends externally
      val newSessionHandle = sessionManager.startSession(device) { handleExternalTermination() }

      // startSession runs outside the lock, so stop() may have run meanwhile; the new handle is
      // then stopped here instead of stored, so no handle is left running without an owner.
      synchronized(lock) {
        if (_state.value == DeviceSessionState.STOPPED ||
            _state.value == DeviceSessionState.STOPPING) {
          newSessionHandle.stop()
          return
        }

        sessionHandle = newSessionHandle
      }

      monitorSessionState(newSessionHandle)
    } catch (e: Exception) {
      BLog.e(TAG, "Failed to start session for device $device: ${e.message}")
      _errors.tryEmit(SessionError.UNEXPECTED_ERROR)
      // Any failure while connecting ends the session; performStop expects the lock to be held.
      synchronized(lock) { performStop() }
    }
  }

  private fun monitorSessionState(handle: SessionHandle) {
    sessionStateJob = coroutineScope.launch {
      handle.state.collect { sessionState ->
        BLog.d(TAG, "Internal session state changed to: $sessionState")
        synchronized(lock) {
          when (sessionState) {
            // IDLE from the handle carries no transition, since this session's own IDLE means "not
            // yet started".
            SessionState.IDLE -> {
              // Ignore idle state - we manage this internally
            }
            SessionState.RUNNING -> {
              // RUNNING only promotes from STARTING or PAUSED, so a late RUNNING during STOPPING
              // or STOPPED cannot revive the session.
              if (_state.value == DeviceSessionState.STARTING ||
                  _state.value == DeviceSessionState.PAUSED) {
                _state.value = DeviceSessionState.STARTED
              }
            }
            SessionState.PAUSED -> {
              if (_state.value == DeviceSessionState.STARTED) {
                _state.value = DeviceSessionState.PAUSED
              }
            }
            SessionState.STOPPED -> {
              // STOPPED from the handle while this session did not ask to stop is reported as a
              // disconnect.
              if (_state.value != DeviceSessionState.STOPPED &&
                  _state.value != DeviceSessionState.STOPPING) {
                _errors.tryEmit(SessionError.DEVICE_DISCONNECTED)
                performStop()
              }
            }
          }
        }
      }
    }
  }

  private fun performStop() {
    // STOPPING is set before anything else, so a stop or termination callback arriving during
    // teardown returns early. synchronized is reentrant, so this also covers callbacks raised on
    // this thread by close() or handle.stop().
    _state.value = DeviceSessionState.STOPPING

    // Stop all capabilities first by closing them
    val capabilitiesSnapshot = capabilities.values.toList()
    capabilities.clear()
    capabilitiesSnapshot.forEach { capability ->
      try {
        capability.close()
      } catch (e: Exception) {
        BLog.e(TAG, "Error closing capability: ${e.message}")
      }
    }

    // Cancel the session state monitoring job
    sessionStateJob?.cancel()
    sessionStateJob = null

    // Then stop the device session
    val handleSnapshot = sessionHandle
    // The field is cleared before stop() is called, so a nested stop sees no handle and the handle
    // is stopped at most once.
    sessionHandle = null
    handleSnapshot?.stop()

    // onStopped runs while the state is still STOPPING; observers see STOPPED only after the
    // callback returns.
    onStopped(device)
    _state.value = DeviceSessionState.STOPPED

    // Cancel the coroutine scope
    coroutineScope.cancel()
  }

  private companion object {
    private const val TAG = "DAT:CORE:Session"
  }

  internal fun <T : Closeable> registerCapabilityFactory(
      type: KClass<T>,
      factory: CapabilityFactory<*, T>,
  ) {
    // This write is not taken under the lock; a second registration for the same type replaces the
    // first.
    capabilityFactories[type] = factory
  }

  internal fun <T : Closeable> addCapabilityByType(type: KClass<T>, config: Any): DatResult<T, CapabilityStatusError> {
    synchronized(lock) {
      if (_state.value == DeviceSessionState.STOPPED) {
        return DatResult.failure(SessionError.SESSION_ALREADY_STOPPED)
      }
      if (_state.value == DeviceSessionState.IDLE) {
        return DatResult.failure(SessionError.SESSION_IDLE)
      }
      // STARTING, PAUSED and STOPPING all fall through to here and are reported as
      // SESSION_ALREADY_STOPPED.
      if (_state.value != DeviceSessionState.STARTED) {
        return DatResult.failure(SessionError.SESSION_ALREADY_STOPPED)
      }
      if (capabilities.containsKey(type)) {
        return DatResult.failure(SessionError.CAPABILITY_ALREADY_ADDED)
      }

      val factory = capabilityFactories[type]
      // A type with no registered factory cannot be added, even when it is a Closeable.
      if (factory == null) {
        return DatResult.failure(SessionError.UNEXPECTED_ERROR)
      }

      @Suppress("UNCHECKED_CAST")
      val capability = (factory as CapabilityFactory<Any, T>).create(this, config)
      capabilities[type] = capability
      return DatResult.success(capability)
    }
  }

  internal fun <T : Closeable> removeCapabilityByType(type: KClass<T>): DatResult<Unit, CapabilityStatusError> {
    synchronized(lock) {
      if (_state.value == DeviceSessionState.STOPPED) {
        return DatResult.failure(SessionError.SESSION_ALREADY_STOPPED)
      }
      if (_state.value == DeviceSessionState.IDLE) {
        return DatResult.failure(SessionError.SESSION_IDLE)
      }

      val capability = capabilities[type]
      if (capability == null) {
        return DatResult.failure(SessionError.CAPABILITY_NOT_FOUND)
      }

      // close() runs before removal; if it throws, the entry stays in the map and the exception
      // reaches the caller.
      capability.close()
      capabilities.remove(type)
      return DatResult.success(Unit)
    }
  }

  @Suppress("UNCHECKED_CAST")
  internal fun <T : Closeable> getCapability(type: KClass<T>): T? {
    synchronized(lock) { return capabilities[type] as? T }
  }

  // Unlike removeCapabilityByType, this neither checks state nor closes the capability.
  internal fun removeCapability(type: KClass<*>) {
    synchronized(lock) { capabilities.remove(type) }
  }

  // Replaces any existing entry for the type without closing it and without checking state.
  internal fun addCapability(type: KClass<*>, capability: Closeable) {
    synchronized(lock) { capabilities[type] = capability }
  }
}
