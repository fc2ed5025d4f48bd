/*
 * Runs after a socket connects for one session: it records a socket-connection success event and,
 * when the attempt's reason code is OS_POTENTIAL_BTC_CONNECTION_EVENT, reports a CONNECTING link
 * state to the job.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.ACDCResultCode
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.util.UUID

internal class SocketConnectionSuccessHandler(
    private val job: LinkConnectionJob,
    private val session: UUID,
    private val linkStateReason: ACDCReason,
) : (GenericSocket) -> Unit {
  override fun invoke(socket: GenericSocket) {
    job.eventLogger.logSocketConnectionSuccess(
        ACDCLinkConnectionEvent(
            session,
            System.currentTimeMillis(),
            job.deviceMetadata.deviceUUID,
            job.deviceMetadata.deviceType,
            job.logTargetLinkState,
            null,
            null,
        )
    )

    // The socket connected despite an uncertain OS connection event, so move the link state to CONNECTING

    if (linkStateReason.resultCode == ACDCResultCode.OS_POTENTIAL_BTC_CONNECTION_EVENT) {
      // Reached only for that OS result code, where the socket connection succeeding confirms the
      // link is progressing.
      ACDCLog.i(
          job.TAG,
          "[session=$session] Updating [LinkState] to CONNECTING as socket connection was successful even with an uncertain OS connection event",
      )
      // The same linkStateReason is kept as the reason, so listeners see the OS event behind the
      // change, and any other result code leaves the link state untouched.
      job.onLinkStateChanged(
          LinkStateWithReason(
              state = LinkState.CONNECTING,
              reason = linkStateReason,
          )
      )
    }
  }
}
