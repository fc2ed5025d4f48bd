/*
 * Records a disconnected analytics event for one session, copying the reason's result code and
 * message into it along with the job's device UUID, device type and logged target link state.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import java.util.UUID

internal class DisconnectedReasonLogger(
    private val job: LinkConnectionJob,
    private val session: UUID,
) : (ACDCReason) -> Unit {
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
        )
    )
  }
}
