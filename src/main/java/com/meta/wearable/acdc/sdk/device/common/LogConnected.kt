/*
 * Marks a session as connected when given its setup result: it logs that the session is ready,
 * publishes the result through the job's flow and then records a connected analytics event stamped
 * with the current time.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.log.ACDCLog
import java.util.UUID

internal class LogConnected(private val job: LinkConnectionJobV2, private val session: UUID) :
    (LinkSetupResult) -> Unit {
  override fun invoke(linkSetupResult: LinkSetupResult) {
    ACDCLog.i(
        job.TAG,
        "[session=$session] Connection session is secure, authenticated, and ready to use",
    )
    // The result is published before the analytics event is logged.
    job.linkSetupResultFlow.value = linkSetupResult
    job.eventLogger.logConnected(
        ACDCLinkConnectionEvent(
            session,
            System.currentTimeMillis(),
            job.deviceMetadata.deviceUUID,
            job.deviceMetadata.deviceType,
            job.logTargetLinkState,
        ),
    )
  }
}
