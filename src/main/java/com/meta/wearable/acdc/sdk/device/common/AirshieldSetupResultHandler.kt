/*
 * Handles the result of Airshield authentication for one connection session. On success it
 * atomically claims the job's shared mainLink to decide whether the new link is MAIN or READY,
 * logs that choice, and asks linkSetup to set a link under a fresh UUID. On failure it logs the
 * reason and passes it, with the suspended continuation and the socket, to handleAirshieldFailure,
 * guarded by the shared resumeCalled flag so that call happens at most once per flag.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import com.lorletix.atc.EndLinkSetup
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

internal class AirshieldSetupResultHandler(
    private val connectionJob: LinkConnectionJob,
    private val session: UUID,
    private val resumeCalled: AtomicBoolean,
    private val continuation: Continuation<Result<LinkSetupResult, ACDCReason>>,
    private val socket: GenericSocket,
) : (Result<Unit, ACDCReason>) -> Unit {
  override fun invoke(result: Result<Unit, ACDCReason>) {
    result
        .onSuccess {
          ACDCLog.d(
              connectionJob.TAG,
              "[session=$session] Constellation authentication succeeded",
          )
          // compareAndSet moves mainLink from DISCONNECTED to targetLinkState only if it is still
          // DISCONNECTED, so only the first caller to find it DISCONNECTED gets MAIN; if an
          // earlier session already moved mainLink away from DISCONNECTED, this one gets READY and
          // mainLink is left unchanged.
          val targetState =
              if (
                  connectionJob.mainLink.compareAndSet(
                      LinkState.DISCONNECTED,
                      connectionJob.targetLinkState,
                  )
              ) {
                EndLinkSetup.TargetState.MAIN
              } else {
                EndLinkSetup.TargetState.READY
              }
          connectionJob.eventLogger.logAuthSuccess(
              ACDCLinkConnectionEvent(
                  session,
                  System.currentTimeMillis(),
                  connectionJob.deviceMetadata.deviceUUID,
                  connectionJob.deviceMetadata.deviceType,
                  connectionJob.logTargetLinkState,
                  null,
                  if (targetState == EndLinkSetup.TargetState.MAIN) {
                        "MAIN link"
                      } else {
                        "READY link"
                      },
              )
          )
          // When linkSetup is null the safe call skips this and no link is set; the success path
          // neither reads nor changes resumeCalled.
          connectionJob.linkSetup?.setLink(
              UUID.randomUUID(),
              targetState,
          )
        }
        .onFailure { reason ->
          ACDCLog.e(
              connectionJob.TAG,
              "[session=$session] Constellation authentication failed: $reason",
          )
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
          // resumeCalled comes from the caller, so whichever holder of the same flag flips it
          // first wins; a later failure under the same flag is still logged above but not handed
          // on.
          if (
              resumeCalled.compareAndSet(/* expect */ false, /* update */ true)
          ) { // Ensure the failure is handled only once
            connectionJob.handleAirshieldFailure(continuation, socket, reason)
          }
        }
  }
}
