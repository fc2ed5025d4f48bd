/*
 * Records a socket-connection failure analytics event for one session, and SocketConnectionStep
 * attaches it to connectToSocket's failure path.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import java.util.UUID

internal class SocketConnectionFailureLogger(
    private val job: LinkConnectionJob,
    private val session: UUID,
) : (ACDCReason) -> Unit {
  override fun invoke(reason: ACDCReason) {
    // The reason's result code and message are copied into the event.
    job.eventLogger.logSocketConnectionFailure(
        ACDCLinkConnectionEvent(
            session,
            System.currentTimeMillis(),
            job.deviceMetadata.deviceUUID,
            job.deviceMetadata.deviceType,
            job.logTargetLinkState,
            reason.resultCode,
            reason.resultMessage,
        )
    )
  }
}
