package com.facebook.wearable.connectivity.security.streamsecurer

import com.facebook.wearable.airshield.securer.Stream
import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.IOLinkInputRollover

/**
 * A link secured and authenticated by [LinkSecurerForStream]: [link] carries the securer and the
 * [stream], and [rollover] holds the raw input read past the handshake, for the next pipeline.
 */
class SecureStreamResult(
    val link: IOLink,
    val rollover: IOLinkInputRollover?,
    val stream: Stream,
)
