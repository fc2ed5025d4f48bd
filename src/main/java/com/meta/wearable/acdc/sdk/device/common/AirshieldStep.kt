package com.meta.wearable.acdc.sdk.device.common

import com.facebook.wearable.connectivity.iolinks.IOLink
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.util.UUID
import kotlin.Pair

/**
 * Runs the Airshield step on the link and socket produced by PreambleLinkStep.
 */
internal class AirshieldStep(private val job: LinkConnectionJob, private val session: UUID) {
  suspend operator fun invoke(
      pair: Pair<IOLink, GenericSocket>
  ): Result<LinkSetupResult, ACDCReason> {
    // Destructures in order: first is the link, second the socket.
    val (link, socket) = pair
    return job.performAirshield(session = session, link = link, socket = socket)
  }
}
