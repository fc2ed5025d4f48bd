package com.facebook.wearable.connectivity.iolinks

import com.facebook.wearable.connectivity.iolinks.api.TransportType
import com.facebook.wearable.connectivity.wifi.api.WifiType
import java.util.UUID

/**
 * What identifies a link once it is set up, without its streams.
 */
data class LinkMetadata(
    val linkType: TransportType,
    val wifiType: WifiType?,
    val ipAddress: String?,
    val rxId: UUID?,
    val txId: UUID?,
)
