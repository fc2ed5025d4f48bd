/*
 * Wraps the job's createPreambleLink as a suspend step for one session, turning a socket into a
 * link-and-socket pair (the input AirshieldStep destructures) or an ACDCReason failure.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.facebook.wearable.connectivity.iolinks.IOLink
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.util.UUID
import kotlin.Pair

internal class PreambleLinkStep(
    private val job: LinkConnectionJob,
    private val session: UUID,
) {
  suspend operator fun invoke(
      socket: GenericSocket
  ): Result<Pair<IOLink, GenericSocket>, ACDCReason> =
      job.createPreambleLink(session = session, socket = socket)
}
