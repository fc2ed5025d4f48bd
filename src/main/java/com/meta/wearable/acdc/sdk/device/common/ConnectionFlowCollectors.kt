/*
 * Turns each (allowed-to-connect, has-active-lease, reason) event into at most one connection
 * attempt, for either job version. Each event gets a fresh session UUID that tags every log line
 * and event of the attempt. The collector first swaps in new failure hooks, then lets startAttempt
 * decide whether to go on and take the connection mutex. It then reports CONNECTING and runs the
 * steps in order: build the socket, connect it, set up the preamble, secure with Airshield. Each
 * outcome is logged, and the failure handler runs last. Nothing in this file unlocks the mutex.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.analytics.api.ACDCEventLogger
import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.ACDCResultCode
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.api.LinkedDeviceMetadata
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.log.linkstate.AuxiliaryLinkState
import com.meta.wearable.acdc.sdk.log.linkstate.LinkStateLogger
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import com.meta.wearable.acdc.sdk.state.AllowedToConnectEvent
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex

/**
 * Collects allowed-to-connect events for a [LinkConnectionJob]: when the device is allowed and a
 * link lease is active, it takes the connection mutex and runs socket creation, socket connection,
 * the preamble link and Airshield link setup. A failure on the way tears the preamble down, which
 * releases the mutex for the next attempt.
 */
internal fun connectionFlowCollector(
    job: LinkConnectionJob
): FlowCollector<Triple<AllowedToConnectEvent, Boolean, ACDCReason>> = FlowCollector { event ->
  val session = UUID.randomUUID()
  // The hooks are replaced before the allow check, so even a skipped event drops the previous
  // attempt's callbacks.
  job.onPreambleConnectionFailure = PreambleFailureIgnorer
  job.mainConnectionFailureCallback.set(DisconnectedReasonLogger2(job, session))
  // A skipped event returns here without reporting any link state.
  if (!startAttempt(job.TAG, session, event, job.connectionMutex, job.eventLogger, job.deviceMetadata, job.logTargetLinkState)) {
    return@FlowCollector
  }
  // CONNECTING is reported before the socket exists, using the event's reason.
  reportConnecting(job.targetLinkState, event.third, job.onLinkStateChanged, job.linkStateLogger)
  // The preamble step returns a pair that the Airshield step takes. On failure,
  // DisconnectedReasonLogger runs before PreambleFailureHandler, in the listed order.
  job.socketFactory
      .buildSocket(session)
      .onSuccess(CreateSocketSuccessLogger(job, session))
      .onFailure(CreateSocketFailureLogger(job, session))
      .thenSuspending { socket: GenericSocket -> SocketConnectionStep(job, session, event.third)(socket) }
      .thenSuspending { socket: GenericSocket -> PreambleLinkStep(job, session)(socket) }
      .thenSuspending { pair -> AirshieldStep(job, session)(pair) }
      .onSuccess(ConnectedHandler(job, session))
      .onFailure(DisconnectedReasonLogger(job, session))
      .onFailure(PreambleFailureHandler(job, session))
}

/** The same as for [LinkConnectionJob], with the stream securer in place of link setup. */
internal fun connectionFlowCollector(
    job: LinkConnectionJobV2
): FlowCollector<Triple<AllowedToConnectEvent, Boolean, ACDCReason>> = FlowCollector { event ->
  val session = UUID.randomUUID()
  job.onPreambleConnectionFailure = PreambleFailureIgnorer
  // Same order as the first collector, but the final failure step calls
  // job.handlePreambleConnectionFailure directly.
  job.mainConnectionFailureCallback.set(LogDisconnectedSecond(job, session))
  if (!startAttempt(job.TAG, session, event, job.connectionMutex, job.eventLogger, job.deviceMetadata, job.logTargetLinkState)) {
    return@FlowCollector
  }
  reportConnecting(job.targetLinkState, event.third, job.onLinkStateChanged, job.linkStateLogger)
  job.socketFactory
      .buildSocket(session)
      .onSuccess(LogCreateSocketSuccess(job, session))
      .onFailure(LogCreateSocketFailure(job, session))
      .thenSuspending { socket: GenericSocket -> ConnectSocketStep(job, session, event.third)(socket) }
      .thenSuspending { socket: GenericSocket -> CreatePreambleStep(job, session)(socket) }
      .thenSuspending { pair -> AirshieldStep(job, session)(pair) }
      .onSuccess(LogConnected(job, session))
      .onFailure(LogDisconnected(job, session))
      .onFailure { reason -> job.handlePreambleConnectionFailure(reason) }
}

/**
 * Goes on only when the device is allowed to connect and a link lease is active; then holds the
 * connection mutex, which the preamble teardown releases.
 */
private suspend fun startAttempt(
    tag: String,
    session: UUID,
    event: Triple<AllowedToConnectEvent, Boolean, ACDCReason>,
    connectionMutex: Mutex,
    eventLogger: ACDCEventLogger,
    deviceMetadata: LinkedDeviceMetadata,
    logTargetLinkState: Int,
): Boolean {
  // The reason in the third slot is not used here; reportConnecting uses it.
  val (allowedToConnect, hasActiveLease, _) = event
  val skipped =
      when {
        // NOT_ALLOWED is checked first, so when the device is not allowed and has no lease either,
        // the logged code is the not-allowed one.
        allowedToConnect == AllowedToConnectEvent.NOT_ALLOWED -> ACDCResultCode.DEVICE_NOT_CONNECTING_DUE_TO_NOT_BEING_ALLOWED to "Device was not allowed to connect"
        !hasActiveLease -> ACDCResultCode.DEVICE_NOT_CONNECTING_DUE_TO_NO_ACTIVE_LEASE to "Not connecting to socket because there is no active link lease"
        else -> null
      }
  if (skipped != null) {
    ACDCLog.d(tag, "[session=$session] ${skipped.second}")
    eventLogger.logNotConnecting(
        ACDCLinkConnectionEvent(
            session,
            System.currentTimeMillis(),
            deviceMetadata.deviceUUID,
            deviceMetadata.deviceType,
            logTargetLinkState,
            skipped.first,
            "[session=$session] ${skipped.second}",
        )
    )
    return false
  }
  // Suspends until the previous attempt's holder releases the mutex. Skipped events return before
  // this point, so they never wait.
  connectionMutex.lock()
  ACDCLog.d(tag, "[session=$session] Connecting because allowed to connect and active lease")
  // The connecting event is stamped after the mutex is acquired, so its time is when the attempt
  // starts rather than when the event arrived.
  eventLogger.logConnecting(
      ACDCLinkConnectionEvent(
          session,
          System.currentTimeMillis(),
          deviceMetadata.deviceUUID,
          deviceMetadata.deviceType,
          logTargetLinkState,
      )
  )
  return true
}

/** An uncertain OS connection event (1002) reports CONNECTING_UNSURE, any other CONNECTING. */
private fun reportConnecting(
    targetLinkState: LinkState,
    connectReason: ACDCReason,
    onLinkStateChanged: (LinkStateWithReason) -> LinkStateWithReason,
    linkStateLogger: LinkStateLogger,
) {
  // For example, a reason with code OS_POTENTIAL_BTC_CONNECTION_EVENT reports CONNECTING_UNSURE; a
  // reason with any other code reports CONNECTING.
  val state =
      if (connectReason.resultCode == ACDCResultCode.OS_POTENTIAL_BTC_CONNECTION_EVENT) LinkState.CONNECTING_UNSURE else LinkState.CONNECTING
  onLinkStateChanged(LinkStateWithReason(state, connectReason))
  // The auxiliary log gets the job's target state and a plain CONNECTING, even when
  // CONNECTING_UNSURE was reported.
  linkStateLogger.logAuxiliaryLinkState(targetLinkState, AuxiliaryLinkState.CONNECTING, connectReason)
}

