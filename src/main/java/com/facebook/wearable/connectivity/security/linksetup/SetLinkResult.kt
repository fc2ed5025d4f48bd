package com.facebook.wearable.connectivity.security.linksetup

import com.facebook.wearable.connectivity.iolinks.IOLinkInputRollover
import com.facebook.wearable.connectivity.iolinks.IOStream
import com.facebook.wearable.connectivity.iolinks.LinkTransformer
import com.lorletix.atc.EndLinkSetup

/**
 * What link setup agreed on: the ids of both directions, the transformers that encrypt what this
 * side sends ([applicationLayerTransport]) and decrypt what it receives ([linkLayerTransport]), the
 * state the link takes, and the raw input read past the setup.
 */
data class SetLinkResult(
    val txUUID: java.util.UUID?,
    val rxUUID: java.util.UUID?,
    val applicationLayerTransport: LinkTransformer,
    val linkLayerTransport: LinkTransformer,
    val targetState: EndLinkSetup.TargetState,
    val av9Stream: IOStream?,
    val rollover: IOLinkInputRollover? = null,
)
