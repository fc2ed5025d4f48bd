/*
 * Builds the same disconnected event as LogDisconnected, from the reason's code and message, and
 * sends it through the same logger call, timestamped when invoked; the two classes differ only in
 * name.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import java.util.UUID

internal class LogDisconnectedSecond(private val job: LinkConnectionJobV2, private val session: UUID) :
    (ACDCReason) -> Unit {
  override fun invoke(reason: ACDCReason) {
    job.eventLogger.logDisconnected(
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
