/*
 * Mocks the device side of a session protocol. Buffers arrive through onReceived and are routed by
 * type, and start or stop requests update the shared session state and active session id before a
 * protobuf reply goes back on the same channel. The channel from the latest onConnected is kept so
 * that the host-side stop and togglePause can push SESSION_STOP, SESSION_PAUSE or SESSION_RESUME
 * without a request. Observers read the state through sessionState, and a disconnect of the kept
 * channel resets it to STOPPED.
 */
package com.meta.wearable.dat.mockdevice.internal.services

import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.Error
import com.facebook.wearable.datax.RemoteChannel
import com.facebook.wearable.datax.Service
import com.facebook.wearable.datax.TypedBuffer
import com.meta.coreux.session.proto.MessageType
import com.meta.coreux.session.proto.SessionPause
import com.meta.coreux.session.proto.SessionResume
import com.meta.coreux.session.proto.SessionStartRequest
import com.meta.coreux.session.proto.SessionStartResponse
import com.meta.coreux.session.proto.SessionStop
import com.meta.coreux.session.proto.SessionStopRequest
import com.meta.coreux.session.proto.SessionStopResponse
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockServiceEventType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RemoteSessionService : Service(7009), SessionStateObserver {

  /**
   * Starts as STOPPED and is written only inside this class; observers get the read-only view
   * declared below.
   */
  private val _sessionState = MutableStateFlow(SessionState.STOPPED)
  override val sessionState: StateFlow<SessionState> = _sessionState.asStateFlow()

  /**
   * Channel from the most recent onConnected. It is cleared only when that same channel
   * disconnects, and stop and togglePause need it because they have no incoming channel to answer
   * on.
   */
  private var currentChannel: RemoteChannel? = null
  /**
   * Set by a start request and cleared by a matching stop, a host stop or a disconnect; pausing
   * and resuming keep it.
   */
  private var activeSessionId: String? = null

  private fun handleMessage(channel: RemoteChannel, buffer: TypedBuffer) {
    // The wire type is compared with enum ordinals, so reordering the MessageType constants
    // changes which numbers match.
    when (buffer.type) {
      MessageType.SESSION_START_REQUEST.ordinal -> {
        BLog.d(TAG, "Received SESSION_START_REQUEST")
        handleSessionStartRequest(channel, buffer)
      }
      MessageType.SESSION_STOP_REQUEST.ordinal -> {
        BLog.d(TAG, "Received SESSION_STOP_REQUEST")
        handleSessionStopRequest(channel, buffer)
      }
      else -> {
        BLog.d(TAG, "Unsupported message type: ${buffer.type}")
        // Unknown types get an UnknownType error reply and a failed analytics event, and the
        // session state is left unchanged.
        channel.send(Error.UnknownType)
        log(
            false,
            WearablesSDKMockServiceEventType.HANDLE_MESSAGE,
            "Unsupported message type: ${buffer.type}")
      }
    }
  }

  private fun handleSessionStartRequest(channel: RemoteChannel, buffer: TypedBuffer) {
    // A malformed payload makes parseFrom throw, and nothing in this class catches it.
    val request = SessionStartRequest.parseFrom(buffer.bytes)
    BLog.d(
        TAG,
        "Starting session - app: ${request.appId}, sessionId: ${request.sessionId}, name: ${request.sessionName}"
    )

    // A start always succeeds and replaces any earlier session id, even while running or paused;
    // for example, start "a" then start "b" leaves "b" active, so a later stop for "a" is rejected
    // as a mismatch.
    _sessionState.value = SessionState.RUNNING
    activeSessionId = request.sessionId

    val response =
        SessionStartResponse.newBuilder()
            .setStatus(SessionStartResponse.Status.SUCCESS)
            .setSessionId(request.sessionId)
            .build()

    // The reply goes to the requesting channel, which need not be currentChannel.
    channel.send(
        TypedBuffer(MessageType.SESSION_START_RESPONSE.ordinal, response.toByteArray()))
    BLog.d(TAG, "Sent SESSION_START_RESPONSE with SUCCESS for session: ${request.sessionId}")
  }

  private fun handleSessionStopRequest(channel: RemoteChannel, buffer: TypedBuffer) {
    val request = SessionStopRequest.parseFrom(buffer.bytes)
    BLog.d(TAG, "Stopping session: ${request.sessionId}")

    // With no active session the id is null, and a parsed protobuf string is never null, so every
    // stop request then takes this branch.
    if (activeSessionId != request.sessionId) {
      BLog.w(TAG, "Session ID mismatch: ${request.sessionId} != $activeSessionId")
      log(
          false,
          WearablesSDKMockServiceEventType.HANDLE_MESSAGE,
          "Session ID mismatch: ${request.sessionId} != $activeSessionId")
      // On a mismatch no reply is sent and the state stays as it was.
      return
    }

    _sessionState.value = SessionState.STOPPED
    activeSessionId = null

    val response = SessionStopResponse.newBuilder().setSessionId(request.sessionId).build()

    channel.send(
        TypedBuffer(MessageType.SESSION_STOP_RESPONSE.ordinal, response.toByteArray()))
    BLog.d(TAG, "Sent SESSION_STOP_RESPONSE for session: ${request.sessionId}")
  }

  override fun onConnected(channel: RemoteChannel) {
    BLog.d(TAG, "New connection. Channel id=${channel.id}")
    // A new connection replaces the kept channel. The check in onDisconnected stops a later
    // disconnect of the older channel from resetting the state.
    currentChannel = channel
    log(true, WearablesSDKMockServiceEventType.SERVICE_CONNECT)
  }

  override fun onDisconnected(channel: RemoteChannel) {
    BLog.d(TAG, "Channel disconnected. Channel id=${channel.id}")
    // Only the kept channel's disconnect clears the session; other channels just log.
    if (currentChannel == channel) {
      currentChannel = null
      _sessionState.value = SessionState.STOPPED
      activeSessionId = null
    }
    log(true, WearablesSDKMockServiceEventType.SERVICE_DISCONNECT)
  }

  override fun onReceived(channel: RemoteChannel, buffer: TypedBuffer) {
    handleMessage(channel, buffer)
  }

  /** Stop the active session from the host (user-initiated) */
  fun stop() {
    val channel = currentChannel
    val sessionId = activeSessionId

    // Returns without sending anything when there is no channel or session id, or when the state
    // is already STOPPED.
    if (channel == null || sessionId == null || _sessionState.value == SessionState.STOPPED) {
      BLog.w(TAG, "Cannot stop - no active session or channel")
      return
    }

    when (_sessionState.value) {
      SessionState.RUNNING,
      SessionState.PAUSED -> {
        BLog.d(TAG, "User-initiated stop: ${_sessionState.value} -> STOPPED")
        // Local state is cleared first, and the message then uses the id captured above, because
        // activeSessionId is null by this point.
        _sessionState.value = SessionState.STOPPED
        activeSessionId = null

        val stop = SessionStop.newBuilder().setSessionId(sessionId).build()

        channel.send(TypedBuffer(MessageType.SESSION_STOP.ordinal, stop.toByteArray()))
        BLog.d(TAG, "Sent SESSION_STOP (user-initiated) for session: $sessionId")
      }
      SessionState.STOPPED -> {
        // Already stopped, do nothing
      }
    }
  }

  /** Toggle pause state from the host */
  fun togglePause() {
    val channel = currentChannel
    val sessionId = activeSessionId

    if (channel == null || sessionId == null || _sessionState.value == SessionState.STOPPED) {
      BLog.w(
          TAG,
          "Cannot toggle pause - no active session, no channel, or session is stopped")
      return
    }

    // Flips between RUNNING and PAUSED and keeps the session id; for example, two calls from
    // RUNNING send SESSION_PAUSE then SESSION_RESUME and end in RUNNING.
    when (_sessionState.value) {
      SessionState.RUNNING -> {
        BLog.d(TAG, "Toggle pause: RUNNING -> PAUSED")
        _sessionState.value = SessionState.PAUSED

        val pause = SessionPause.newBuilder().setSessionId(sessionId).build()

        channel.send(TypedBuffer(MessageType.SESSION_PAUSE.ordinal, pause.toByteArray()))
        BLog.d(TAG, "Sent SESSION_PAUSE for session: $sessionId")
      }
      SessionState.PAUSED -> {
        BLog.d(TAG, "Toggle pause: PAUSED -> RUNNING")
        _sessionState.value = SessionState.RUNNING

        val resume = SessionResume.newBuilder().setSessionId(sessionId).build()

        channel.send(TypedBuffer(MessageType.SESSION_RESUME.ordinal, resume.toByteArray()))
        BLog.d(TAG, "Sent SESSION_RESUME for session: $sessionId")
      }
      SessionState.STOPPED -> {
        // Can't pause when stopped
      }
    }
  }

  companion object {
    private const val TAG = "RemoteSessionMockService"
  }
}
