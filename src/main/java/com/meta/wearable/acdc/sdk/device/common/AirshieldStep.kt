package com.meta.wearable.acdc.sdk.device.common

import com.facebook.wearable.connectivity.iolinks.IOLink
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.util.UUID
import kotlin.Pair

/**
 * Runs the Airshield step on the link and socket produced by PreambleLinkStep: link setup for a
 * [LinkConnectionJob], the stream securer for a [LinkConnectionJobV2].
 */
internal class AirshieldStep
private constructor(
    private val perform: suspend (IOLink, GenericSocket) -> Result<LinkSetupResult, ACDCReason>,
) {
  constructor(
      job: LinkConnectionJob,
      session: UUID,
  ) : this({ link, socket -> job.performAirshield(session = session, preambleLink = link, socket = socket) })

  constructor(
      job: LinkConnectionJobV2,
      session: UUID,
  ) : this({ link, socket -> job.performAirshieldWithStreamSecurer(session, link, socket) })

  suspend operator fun invoke(
      pair: Pair<IOLink, GenericSocket>
  ): Result<LinkSetupResult, ACDCReason> {
    // Destructures in order: first is the link, second the socket. The link and socket are passed
    // on together because the Airshield handshake needs both the preamble link and the underlying
    // socket.
    val (link, socket) = pair
    return perform(link, socket)
  }
}
