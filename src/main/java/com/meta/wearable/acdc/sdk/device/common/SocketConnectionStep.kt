/*
 * Connects a socket for one session and logs each stage: a start event is recorded first, then the
 * job's connectToSocket result is returned with success and failure callbacks attached.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.util.UUID

internal class SocketConnectionStep(
    private val job: LinkConnectionJob,
    private val session: UUID,
    private val linkStateReason: ACDCReason,
) {
  suspend operator fun invoke(socket: GenericSocket): Result<GenericSocket, ACDCReason> {
    // The start event is logged before connecting, so it comes before whichever outcome event
    // follows.
    job.eventLogger.logSocketConnectionStart(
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
    // linkStateReason goes only to the success handler, which may move the link state to
    // CONNECTING.
    return job.connectToSocket(session = session, socket = socket)
        .onSuccess(SocketConnectionSuccessHandler(job, session, linkStateReason))
        .onFailure(SocketConnectionFailureLogger(job, session))
  }
}
