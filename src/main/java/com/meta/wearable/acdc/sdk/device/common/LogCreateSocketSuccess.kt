/*
 * Acts as a callback on a created socket and records a create-socket success event for the session
 * with the device identity, the target link state and the current time; it never reads the socket
 * itself.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.util.UUID

internal class LogCreateSocketSuccess(private val job: LinkConnectionJobV2, private val session: UUID) :
    (GenericSocket) -> Unit {
  override fun invoke(socket: GenericSocket) {
    job.eventLogger.logCreateSocketSuccess(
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
