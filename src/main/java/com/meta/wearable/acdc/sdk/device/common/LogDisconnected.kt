/*
 * Acts as a callback that takes a reason and records a disconnected event for the session,
 * carrying the reason's code and message along with the device identity, the target link state and
 * the current time.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import java.util.UUID

internal class LogDisconnected(private val job: LinkConnectionJobV2, private val session: UUID) :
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
