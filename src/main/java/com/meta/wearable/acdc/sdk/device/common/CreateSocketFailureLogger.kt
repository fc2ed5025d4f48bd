/*
 * Records a create-socket failure analytics event for one session, called with the failure's
 * ACDCReason.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import java.util.UUID

internal class CreateSocketFailureLogger(
    private val job: LinkConnectionJob,
    private val session: UUID,
) : (ACDCReason) -> Unit {
  override fun invoke(reason: ACDCReason) {
    // The reason's result code and message fill the last two event fields, next to the job's
    // device UUID, device type and logged target link state.
    job.eventLogger.logCreateSocketFailure(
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
