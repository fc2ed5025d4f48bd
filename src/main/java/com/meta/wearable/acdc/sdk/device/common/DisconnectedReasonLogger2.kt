/*
 * Records a disconnected analytics event for one session in the same way as
 * DisconnectedReasonLogger, copying the reason's result code and message next to the job's device
 * metadata.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import java.util.UUID

internal class DisconnectedReasonLogger2(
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
