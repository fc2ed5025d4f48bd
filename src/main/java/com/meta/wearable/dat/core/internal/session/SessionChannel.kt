package com.meta.wearable.dat.core.internal.session

import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.LocalChannel
import com.facebook.wearable.datax.ProtocolException
import com.facebook.wearable.datax.TypedBuffer
import com.meta.coreux.session.proto.MessageType
import com.meta.coreux.session.proto.SessionPause
import com.meta.coreux.session.proto.SessionResume
import com.meta.coreux.session.proto.SessionStartRequest
import com.meta.coreux.session.proto.SessionStartResponse
import com.meta.coreux.session.proto.SessionStop
import com.meta.coreux.session.proto.SessionStopRequest
import com.meta.coreux.session.proto.SessionStopResponse
import com.meta.wearable.dat.core.internal.device.DeviceManager
import com.meta.wearable.dat.core.session.SessionState
import com.meta.wearable.dat.core.types.DeviceIdentifier

/**
 * Handles a Local Channel for a Remote Session on a Device.
 * Channel requests are sent from the SDK to the Device on the provided session.
 * Channel responses / events are sent from the Device to the SDK on the provided session.
 */
internal class SessionChannel(
    val deviceManager: DeviceManager,
    val device: DeviceIdentifier,
    val datSession: DATSession,
    val onUnsupportedMessageType: (TypedBuffer) -> Unit,
) {
  // Guards the active flag and the channel
  private val lock = Any()
  /**
   * Starts true, so a new instance is usable at once; once cleared it is never set back, so a
   * deactivated instance stays dead.
   */
  private var isActive = true

  /**
   * Checks if the channel is currently active.
   *
   * @return true if the channel is active, false otherwise
   */
  private fun checkActive(): Boolean {
    synchronized(lock) {
      return isActive
    }
  }

  /**
   * Discards the first-caller result; callers here only need the channel closed, not to know who
   * closed it.
   */
  internal fun deactivate() {
    tryDeactivate()
  }

  /**
   * Atomically deactivates the channel, closes it, and nulls the reference. Returns true only for
   * the first caller.
   */
  private fun tryDeactivate(): Boolean {
    // Flag change and close happen under one lock, so getChannel can never reopen a channel after
    // deactivation has begun.
    synchronized(lock) {
      if (!isActive) {
        return false
      }
      isActive = false
      // Closing may fire the onClosed callback; its tryDeactivate then sees isActive false and
      // returns early, so the session is not failed twice.
      channel?.close()
      channel = null
      return true
    }
  }

  // Actual Channel
  private var channel: LocalChannel? = null

  internal fun getChannel(): LocalChannel? {
    synchronized(lock) {
      if (!isActive) {
        return null
      }
      // The channel is opened lazily on first use and reused afterwards; it is created at most
      // once per active period.
      if (channel == null) {
        // Create a new channel for this device + session
        val linkedDevice = deviceManager.getLinkedDevice(device)
        // With no linked device nothing is cached, so a later call retries the lookup.
        if (linkedDevice == null) {
          BLog.e(TAG, "Could not get linked device for device $device")
          val firmwareInfo = deviceManager.getDeviceMetadata(device)?.firmwareInfo
          logSessionError(device, datSession.state.value, "Could not get linked device", firmwareInfo)
          return null
        }

        // Callbacks are attached before the channel is stored and returned, so no incoming buffer
        // arrives without a handler.
        channel = linkedDevice.connection.openChannel(REMOTE_SESSION_SERVICE).also {
          it.setOnReceived { buffer ->
            handleLocalChannelReceived(buffer)
          }
          it.setOnError { error ->
            handleLocalChannelError(error)
          }
          it.setOnClosed {
            handleLocalChannelClosed()
          }
        }
      }
      return channel
    }
  }

  private fun handleLocalChannelReceived(buffer: TypedBuffer) {
    // Buffers still in flight after deactivation are dropped so they cannot change the session
    // state.
    if (!checkActive()) {
      BLog.d(TAG, "Ignoring buffer ${buffer.type} - channel deactivated")
      return
    }

    // Message types are matched by enum ordinal, so the MessageType order must match what the
    // device sends.
    if (buffer.type == MessageType.SESSION_START_RESPONSE.ordinal) {
      // Process response to Start Session Request after one is sent.
      val response = SessionStartResponse.parseFrom(buffer.bytes)
      when (response.status) {
        SessionStartResponse.Status.SUCCESS -> {
          // Started successfully, update SDK state
          datSession.onStateUpdate(response.sessionId, SessionState.RUNNING)
        }
        SessionStartResponse.Status.ERROR_UNAUTHORIZED -> {
          // Every failed start deactivates first, so later buffers on this channel are ignored,
          // then reports the error before marking the session STOPPED.
          deactivate()
          datSession.processError(SessionError.START_ERROR_UNAUTHORIZED)
          datSession.onStateUpdate(response.sessionId, SessionState.STOPPED)
        }
        SessionStartResponse.Status.ERROR_DEVICE_UNAVAILABLE -> {
          deactivate()
          datSession.processError(SessionError.START_ERROR_DEVICE_UNAVAILABLE)
          datSession.onStateUpdate(response.sessionId, SessionState.STOPPED)
        }
        else -> {
          deactivate()
          datSession.processError(SessionError.START_ERROR_GENERIC)
          datSession.onStateUpdate(response.sessionId, SessionState.STOPPED)
        }
      }
    } else if (buffer.type == MessageType.SESSION_STOP_RESPONSE.ordinal) {
      val response = SessionStopResponse.parseFrom(buffer.bytes)
      when (response.status) {
        SessionStopResponse.Status.SUCCESS -> {
          datSession.onStateUpdate(response.sessionId, SessionState.STOPPED)
        }
        SessionStopResponse.Status.ERROR_REQUESTED_SESSION_NOT_AVAILABLE -> {
          // A response for another session id is treated as stale: only the current session gets
          // the error, yet the STOPPED update still goes through.
          if (response.sessionId == datSession.id) {
            datSession.processError(SessionError.STOP_ERROR_SESSION_UNAVAILABLE)
          } else {
            BLog.d(TAG, "Ignoring stale STOP_RESPONSE error for session ${response.sessionId}")
          }
          datSession.onStateUpdate(response.sessionId, SessionState.STOPPED)
        }
        // An unknown stop status reports an error for the current session but leaves its state
        // unchanged.
        SessionStopResponse.Status.UNRECOGNIZED -> {
          if (response.sessionId == datSession.id) {
            datSession.processError(SessionError.STOP_ERROR_GENERIC)
          } else {
            BLog.d(TAG, "Ignoring stale STOP_RESPONSE error for session ${response.sessionId}")
          }
        }
        else -> {}
      }
    } else if (buffer.type == MessageType.SESSION_PAUSE.ordinal) {
      // Process session pause event sent from the device
      val request = SessionPause.parseFrom(buffer.bytes)
      datSession.onStateUpdate(request.sessionId, SessionState.PAUSED)
    } else if (buffer.type == MessageType.SESSION_RESUME.ordinal) {
      // Process session resume event sent from the device
      val request = SessionResume.parseFrom(buffer.bytes)
      datSession.onStateUpdate(request.sessionId, SessionState.RUNNING)
    } else if (buffer.type == MessageType.SESSION_STOP.ordinal) {
      // Process session stop event sent from the device
      val request = SessionStop.parseFrom(buffer.bytes)
      datSession.onStateUpdate(request.sessionId, SessionState.STOPPED)
    } else {
      // Anything that is not a session message goes to the caller's handler instead of being
      // dropped.
      onUnsupportedMessageType(buffer)
    }
  }

  private fun handleLocalChannelError(error: ProtocolException) {
    BLog.e(TAG, "onError: Received error ${error.error}: ${error.message}")
    // Only the first of error or close to arrive does the cleanup; the second is logged and
    // ignored.
    if (!tryDeactivate()) {
      BLog.d(TAG, "onError: Ignoring - channel already deactivated")
      return
    }

    val firmwareInfo = deviceManager.getDeviceMetadata(device)?.firmwareInfo
    logSessionError(device, datSession.state.value, "Channel error", firmwareInfo)
    // A channel failure on a session that is still live surfaces as the generic start error; a
    // session already STOPPED gets no error.
    if (datSession.state.value != SessionState.STOPPED) {
      BLog.e(TAG, "onError: Stopping DAT Session")
      datSession.processError(SessionError.START_ERROR_GENERIC)
    }
  }

  private fun handleLocalChannelClosed() {
    BLog.i(TAG, "onClosed: Channel closed")
    if (!tryDeactivate()) {
      BLog.d(TAG, "onClosed: Ignoring - channel already deactivated")
      return
    }

    // Same rule as the error path: a close on a session that is not yet STOPPED is reported as the
    // generic start error.
    if (datSession.state.value != SessionState.STOPPED) {
      BLog.i(TAG, "onClosed: Stopping DAT Session")
      datSession.processError(SessionError.START_ERROR_GENERIC)
    }
  }

  // Send a request to start a session to the remote device
  // This request is sent on the device's SessionChannel for it's Remote Session Service
  internal fun requestStartSession(
      sessionId: String,
      sessionName: String,
      appId: String,
      usesDam: Boolean = false,
  ) {
    if (!checkActive()) {
      BLog.e(TAG, "Cannot start session - channel deactivated")
      return
    }
    BLog.i(TAG, "Starting session for device $device")
    try {
      // If no channel can be opened, the request is silently not sent; the failure was already
      // logged in getChannel.
      getChannel()?.send(
          TypedBuffer(
              MessageType.SESSION_START_REQUEST.ordinal,
              *SessionStartRequest.newBuilder()
                  .setSessionId(sessionId)
                  .setSessionName(sessionName)
                  .setAppId(appId)
                  .setUsesDam(usesDam)
                  .build()
                  .toByteArray()))
    } catch (e: ProtocolException) {
      BLog.e(TAG, "Failed to send session start request", e)
      val firmwareInfo = deviceManager.getDeviceMetadata(device)?.firmwareInfo
      logSessionError(device, datSession.state.value, "Failed to send session start request", firmwareInfo)
    }
  }

  // Send a request to stop a session to the remote device
  // This request is sent on the device's SessionChannel for it's Remote Session Service
  internal fun requestStopSession(sessionId: String) {
    if (!checkActive()) {
      BLog.i(TAG, "Skipping stop request - channel already deactivated")
      return
    }
    BLog.i(TAG, "Stopping session for device $device")
    try {
      // Same as the start request: a null channel means nothing is sent.
      getChannel()?.send(
          TypedBuffer(
              MessageType.SESSION_STOP_REQUEST.ordinal,
              *SessionStopRequest.newBuilder().setSessionId(sessionId).build().toByteArray()))
    } catch (e: ProtocolException) {
      BLog.e(TAG, "Failed to send session stop request", e)
      val firmwareInfo = deviceManager.getDeviceMetadata(device)?.firmwareInfo
      logSessionError(device, datSession.state.value, "Failed to send session stop request", firmwareInfo)
    }
  }

  companion object {
    private const val TAG = "DAT:CORE:SessionChannel"
    /**
     * Service number of the remote session service that openChannel connects to.
     */
    const val REMOTE_SESSION_SERVICE: Int = 7009
  }
}
