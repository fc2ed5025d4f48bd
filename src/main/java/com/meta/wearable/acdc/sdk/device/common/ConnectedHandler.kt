/*
 * Handles a finished link setup for one session by logging that it is ready, storing the result on
 * the job and recording a connected analytics event.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.log.ACDCLog
import java.util.UUID

internal class ConnectedHandler(private val job: LinkConnectionJob, private val session: UUID) :
    (LinkSetupResult) -> Unit {
  override fun invoke(linkSetupResult: LinkSetupResult) {
    ACDCLog.i(
        job.TAG,
        "[session=$session] Connection session is secure, authenticated, and ready to use",
    )
    // The result is stored on the job before the connected event is logged, and that event carries
    // no result code or message.
    job.linkSetupResultFlow.value = linkSetupResult
    job.eventLogger.logConnected(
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
  }
}
