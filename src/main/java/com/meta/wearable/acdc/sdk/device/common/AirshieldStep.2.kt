package com.meta.wearable.acdc.sdk.device.common

import com.facebook.wearable.connectivity.iolinks.IOLink
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.util.UUID

internal class AirshieldStep(private val job: LinkConnectionJobV2, private val session: UUID) {
  suspend operator fun invoke(
      pair: Pair<IOLink, GenericSocket>,
  ): Result<LinkSetupResult, ACDCReason> {
    // The link and socket are passed on together because the Airshield handshake needs both the
    // preamble link and the underlying socket.
    val (link, socket) = pair
    return job.performAirshieldWithStreamSecurer(session, link, socket)
  }
}
