/*
 * Wraps the job's preamble-link creation for one session as a callable step, returning either the
 * created IOLink paired with the socket or a failure reason.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.facebook.wearable.connectivity.iolinks.IOLink
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.util.UUID

internal class CreatePreambleStep(private val job: LinkConnectionJobV2, private val session: UUID) {
  suspend operator fun invoke(socket: GenericSocket): Result<Pair<IOLink, GenericSocket>, ACDCReason> {
    return job.createPreambleLink(session, socket)
  }
}
