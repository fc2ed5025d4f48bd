/*
 * Records a create-socket success analytics event for one session, stamped with the job's device
 * UUID, device type and logged target link state.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.util.UUID

internal class CreateSocketSuccessLogger(
    private val job: LinkConnectionJob,
    private val session: UUID,
) : (GenericSocket) -> Unit {
  override fun invoke(socket: GenericSocket) {
    // The timestamp comes from System.currentTimeMillis() at the moment of invocation, and both
    // reason fields stay null.
    job.eventLogger.logCreateSocketSuccess(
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
