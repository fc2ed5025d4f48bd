/*
 * Connects a socket for one link session through the job and records analytics events before the
 * attempt and on its success or failure. The step is called with a socket and returns the job's
 * connect result unchanged, so callers can chain it. The logging and the optional link-state
 * update are side effects of that result.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.ACDCResultCode
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.util.UUID

internal class ConnectSocketStep(
    private val job: LinkConnectionJobV2,
    private val session: UUID,
    private val linkStateReason: ACDCReason,
) {
  suspend operator fun invoke(socket: GenericSocket): Result<GenericSocket, ACDCReason> {
    // The start event is logged before connecting, so it is recorded ahead of whichever success or
    // failure event follows for the same session.
    job.eventLogger.logSocketConnectionStart(
        ACDCLinkConnectionEvent(
            session,
            System.currentTimeMillis(),
            job.deviceMetadata.deviceUUID,
            job.deviceMetadata.deviceType,
            job.logTargetLinkState,
        ),
    )
    return job
        .connectToSocket(session, socket)
        .onSuccess {
          job.eventLogger.logSocketConnectionSuccess(
              ACDCLinkConnectionEvent(
                  session,
                  System.currentTimeMillis(),
                  job.deviceMetadata.deviceUUID,
                  job.deviceMetadata.deviceType,
                  job.logTargetLinkState,
              ),
          )

          // 1002: the OS reported the connection with an uncertain state
          if (linkStateReason.resultCode == ACDCResultCode.OS_POTENTIAL_BTC_CONNECTION_EVENT) {
            ACDCLog.i(
                job.TAG,
                "[session=$session] Updating [LinkState] to CONNECTING as socket connection was successful even with an uncertain OS connection event",
            )
            job.onLinkStateChanged(LinkStateWithReason(LinkState.CONNECTING, linkStateReason))
          }
        }
        .onFailure { reason ->
          job.eventLogger.logSocketConnectionFailure(
              ACDCLinkConnectionEvent(
                  session,
                  System.currentTimeMillis(),
                  job.deviceMetadata.deviceUUID,
                  job.deviceMetadata.deviceType,
                  job.logTargetLinkState,
                  reason.resultCode,
                  reason.resultMessage,
              ),
          )
        }
  }
}
