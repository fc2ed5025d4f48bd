/*
 * Each emitted triple starts a fresh session UUID, installs that session's failure callbacks on
 * the LinkConnectionJob, then stops early unless the event is ALLOWED with an active lease. A
 * passing event takes the job's connection mutex, moves the link state to CONNECTING or
 * CONNECTING_UNSURE, and runs a chain on the built socket: connectToSocket, the registered link
 * startup steps, then claiming connectedSession and authenticating over a preamble link via
 * performAirshield. Every stage reports to the job's eventLogger tagged with the session. The
 * chain's outcome is only logged; emit itself returns nothing.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.ACDCReasonType
import com.meta.wearable.acdc.sdk.api.ACDCResultCode
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.log.linkstate.AuxiliaryLinkState
import com.meta.wearable.acdc.sdk.state.AllowedToConnectEvent
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that handles connection attempts based on allowed-to-connect events.
 *
 * For each event it evaluates the current conditions and either:
 * - Initiates a connection attempt if allowed and there is an active link lease
 * - Logs that the connection was skipped if not allowed or there is no active link lease
 *
 * Before a connection attempt the collector takes the connection mutex, and it sets up callbacks
 * for handling connection failures.
 *
 * This is an internal implementation class not intended for direct use outside the device package.
 *
 * @property connectionJob The connection job managing this connection attempt.
 */
internal class ConnectionEventCollector(private val connectionJob: LinkConnectionJob) :
    FlowCollector<Triple<AllowedToConnectEvent, Boolean, ACDCReason>> {

  /**
   * Processes an allow-to-connect event and potentially initiates a connection attempt.
   *
   * @param value A triple containing the allowed-to-connect state, whether there is an active link
   *   lease, and the reason for the connection attempt.
   */
  override suspend fun emit(value: Triple<AllowedToConnectEvent, Boolean, ACDCReason>) {

    // The Boolean says whether an active link lease exists, and the reason is the cause of this
    // attempt; that reason picks the CONNECTING variant below.
    val (allowedToConnect, hasActiveLease, connectReason) = value
    // A new random session per event tags every log line and event, and is the value the callbacks
    // below compare against connectedSession.
    val session = UUID.randomUUID()

    // Set up connection failure callbacks for this session
    val preambleFailureCallback: (ACDCReason?) -> Unit = {
      if (it != null) {
        // Only a non-null reason counts as a failure; compareAndSet(session, null) clears
        // connectedSession only while it still holds this session, so a failure from an older
        // session cannot clear a newer session's claim.
        ACDCLog.e(connectionJob.TAG, "[session=$session] Connection failed preamble check: $it")
        connectionJob.connectedSession.compareAndSet(session, null)
        connectionJob.allowedToConnectManager.onConnectionFailure(
            connectionJob.allowedToConnectState
        )
      } else {
        // A null reason is ignored and the callback does nothing.
        Unit
      }
    }
    // The callbacks are installed before the allow and lease checks, so even an event that is
    // skipped replaces the callbacks an earlier session left on the job.
    connectionJob.onPreambleConnectionFailure = preambleFailureCallback

    // Same session-guarded clearing as the preamble callback, but the reason is never null, so
    // every MAIN connection failure also reports onConnectionFailure to the allowed-to-connect
    // manager.
    val mainConnectionFailureCallback: (ACDCReason) -> Unit = { reason ->
      ACDCLog.e(connectionJob.TAG, "[session=$session] MAIN connection failure: $reason")
      connectionJob.connectedSession.compareAndSet(session, null)
      connectionJob.allowedToConnectManager.onConnectionFailure(
          connectionJob.allowedToConnectState
      )
    }
    connectionJob.mainConnectionFailureCallback.set(mainConnectionFailureCallback)

    // Only ALLOWED with an active lease falls through to the connection code below; the other
    // paths return after logging a skip event.
    when (allowedToConnect) {
      AllowedToConnectEvent.ALLOWED -> {
        // Returns before taking the mutex, so an allowed event without a lease never waits on
        // other attempts; it is logged with DEVICE_NOT_CONNECTING_DUE_TO_NO_ACTIVE_LEASE.
        if (!hasActiveLease) {
          val reason = "Not connecting to socket because there is no active link lease"
          connectionJob.eventLogger.logNotConnecting(
              ACDCLinkConnectionEvent(
                  session,
                  System.currentTimeMillis(),
                  connectionJob.deviceMetadata.deviceUUID,
                  connectionJob.deviceMetadata.deviceType,
                  connectionJob.logTargetLinkState,
                  ACDCResultCode.DEVICE_NOT_CONNECTING_DUE_TO_NO_ACTIVE_LEASE,
                  "[session=$session] $reason",
              )
          )
          ACDCLog.d(connectionJob.TAG, reason)
          return
        }
        // lock suspends this collector until the job's connection mutex is free, so an allowed
        // event arriving while another holder has the mutex waits here before any state change or
        // socket build.
        connectionJob.connectionMutex.lock()
      }
      // NOT_ALLOWED ignores the lease flag and returns after logging
      // DEVICE_NOT_CONNECTING_DUE_TO_NOT_BEING_ALLOWED, without touching the mutex or link state.
      AllowedToConnectEvent.NOT_ALLOWED -> {
        connectionJob.eventLogger.logNotConnecting(
            ACDCLinkConnectionEvent(
                session,
                System.currentTimeMillis(),
                connectionJob.deviceMetadata.deviceUUID,
                connectionJob.deviceMetadata.deviceType,
                connectionJob.logTargetLinkState,
                ACDCResultCode.DEVICE_NOT_CONNECTING_DUE_TO_NOT_BEING_ALLOWED,
                "[session=$session] Device was not allowed to connect",
            )
        )
        ACDCLog.d(connectionJob.TAG, "Device was not allowed to connect")
        return
      }
    }

    ACDCLog.d(
        connectionJob.TAG,
        "[session=$session] Connecting because allowed to connect and active lease",
    )

    // Update connection state based on connection reason
    if (connectReason.resultCode == ACDCResultCode.OS_POTENTIAL_BTC_CONNECTION_EVENT) {
      // Only OS_POTENTIAL_BTC_CONNECTION_EVENT yields CONNECTING_UNSURE; any other result code
      // yields CONNECTING and is named in the log message, and the reason is kept with the state
      // either way.
      ACDCLog.i(
          connectionJob.TAG,
          "[session=$session] Updating [LinkState] to CONNECTING_UNSURE due to uncertain OS " +
              "connection event",
      )
      connectionJob.onLinkStateChanged(
          LinkStateWithReason(state = LinkState.CONNECTING_UNSURE, reason = connectReason)
      )
    } else {
      ACDCLog.i(
          connectionJob.TAG,
          "[session=$session] Updating [LinkState] to CONNECTING due to ${connectReason.resultCode} event",
      )
      connectionJob.onLinkStateChanged(
          LinkStateWithReason(state = LinkState.CONNECTING, reason = connectReason)
      )
    }

    // Log the connection attempt start
    connectionJob.eventLogger.logConnecting(
        ACDCLinkConnectionEvent(
            session,
            System.currentTimeMillis(),
            connectionJob.deviceMetadata.deviceUUID,
            connectionJob.deviceMetadata.deviceType,
            connectionJob.logTargetLinkState,
            null,
            null,
        )
    )
    // Records the auxiliary CONNECTING state against targetLinkState, while the eventLogger
    // entries use logTargetLinkState.
    connectionJob.linkStateLogger.logAuxiliaryLinkState(
        connectionJob.targetLinkState,
        AuxiliaryLinkState.CONNECTING,
        connectReason,
    )

    ACDCLog.i(connectionJob.TAG, "[session=$session] Building socket...")
    // The start event is logged before buildSocket runs, so a build failure below still has a
    // matching start entry.
    connectionJob.eventLogger.logCreateSocketStart(
        ACDCLinkConnectionEvent(
            session,
            System.currentTimeMillis(),
            connectionJob.deviceMetadata.deviceUUID,
            connectionJob.deviceMetadata.deviceType,
            connectionJob.logTargetLinkState,
            null,
            null,
        )
    )

    // Build the socket
    connectionJob.socketFactory
        .buildSocket(session)
        .onSuccess { socket ->
          ACDCLog.i(connectionJob.TAG, "[session=$session] Socket created")
          // The onSuccess and onFailure blocks in this chain only log; each thenSuspending step
          // after them takes the socket from the preceding success value.
          connectionJob.eventLogger.logCreateSocketSuccess(
              ACDCLinkConnectionEvent(
                  session,
                  System.currentTimeMillis(),
                  connectionJob.deviceMetadata.deviceUUID,
                  connectionJob.deviceMetadata.deviceType,
                  connectionJob.logTargetLinkState,
                  null,
                  null,
              )
          )
        }
        .onFailure { reason ->
          ACDCLog.e(connectionJob.TAG, "[session=$session] Failed to create socket for $reason")
          // Records the code and message of the build failure under this session.
          connectionJob.eventLogger.logCreateSocketFailure(
              ACDCLinkConnectionEvent(
                  session,
                  System.currentTimeMillis(),
                  connectionJob.deviceMetadata.deviceUUID,
                  connectionJob.deviceMetadata.deviceType,
                  connectionJob.logTargetLinkState,
                  reason.resultCode,
                  reason.resultMessage,
              )
          )
        }
        .thenSuspending { socket -> connectionJob.connectToSocket(session, socket) }
        .thenSuspending { socket ->
          // Run any registered setup steps before creating the MAIN or READY link.
          if (connectionJob.linkStartupSteps.any {
            // any stops at the first lambda returning true, so steps run in list order and the
            // first failing step ends the loop; with three steps where the second fails, the first
            // logs success, the second logs failure and the third never runs.
            ACDCLog.d(
                connectionJob.TAG,
                "[session=$session] Running link setup ${it.identifier}",
            )
            // Each step gets the job's coroutine scope and the connected socket.
            val stepResult = it.runLinkStep(connectionJob.connectionJobScope, socket)
            if (stepResult.isFailure) {
              ACDCLog.d(
                  connectionJob.TAG,
                  "[session=$session] Link setup ${it.identifier} failed with $stepResult",
              )
              // The !! calls throw if errorOrNull returns null; here they follow the isFailure
              // check.
              connectionJob.eventLogger.logLinkSetupFailure(
                  ACDCLinkConnectionEvent(
                      session,
                      System.currentTimeMillis(),
                      connectionJob.deviceMetadata.deviceUUID,
                      connectionJob.deviceMetadata.deviceType,
                      connectionJob.logTargetLinkState,
                      stepResult.errorOrNull()!!.resultCode,
                      "${it.identifier} ${stepResult.errorOrNull()!!}",
                  )
              )
              // Returning true tells any that a step failed, which ends the loop and selects the
              // failure branch below.
              true
            } else {
              connectionJob.eventLogger.logLinkSetupSuccess(
                  ACDCLinkConnectionEvent(
                      session,
                      System.currentTimeMillis(),
                      connectionJob.deviceMetadata.deviceUUID,
                      connectionJob.deviceMetadata.deviceType,
                      connectionJob.logTargetLinkState,
                      null,
                      "${it.identifier} ${stepResult.errorOrNull()}",
                  )
              )
              // false lets any go on to the next step; if every step returns false, including when
              // there are no steps, the socket is passed on.
              false
            }
          }
          ) {
            // The individual step error appears only in the log event above; the chain carries
            // this generic LINK_SETUP_FAILED reason marked REGRETTABLE_ERROR.
            val error =
                ACDCReason(
                    resultCode = ACDCResultCode.LINK_SETUP_FAILED,
                    resultMessage = "One or more link setup steps failed",
                    type = ACDCReasonType.REGRETTABLE_ERROR,
                )
            ACDCLog.e(connectionJob.TAG, "[session=$session] Failed to setup link for $error")
            // The socket is closed here because the failed Result carries no socket for later
            // steps to close.
            socket.close()
            return@thenSuspending Result.failure(error)
          }
          // The next step records this session in connectedSession only when no session holds it,
          // then creates a preamble link and authenticates with performAirshield over that link
          // and the socket.
          Result.success(socket)
        }
        .thenSuspending { socket ->
          connectionJob.connectedSession.compareAndSet(null, session)

          // Authenticate with Airshield
          connectionJob.createPreambleLink(session, socket).thenSuspending { (link, _) ->
            connectionJob.performAirshield(session, link, socket)
          }
        }
        .onSuccess { linkSetupResult ->
          ACDCLog.i(
              connectionJob.TAG,
              "[session=$session] ACDC initialization succeeded posting [TargetState.MAIN] to " +
                  "link setup for $linkSetupResult",
          )
          // Log which state the link should be in
          connectionJob.eventLogger.logAuthSuccess(
              ACDCLinkConnectionEvent(
                  session,
                  System.currentTimeMillis(),
                  connectionJob.deviceMetadata.deviceUUID,
                  connectionJob.deviceMetadata.deviceType,
                  connectionJob.logTargetLinkState,
                  null,
                  linkSetupResult.expectedLinkState.toString(),
              )
          )
        }
        .onFailure { reason ->
          ACDCLog.e(
              connectionJob.TAG,
              "[session=$session] ACDC failure posting [TargetState.MAIN] with error $reason",
          )
          // Whatever reason the chain ends with is logged through logAuthFailure, so failures from
          // socket connection or setup steps that reach this point are recorded there as well.
          connectionJob.eventLogger.logAuthFailure(
              ACDCLinkConnectionEvent(
                  session,
                  System.currentTimeMillis(),
                  connectionJob.deviceMetadata.deviceUUID,
                  connectionJob.deviceMetadata.deviceType,
                  connectionJob.logTargetLinkState,
                  reason.resultCode,
                  reason.resultMessage,
              )
          )
        }
  }
}
