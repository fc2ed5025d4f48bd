/*
 * On a successful MWA Wi-Fi Direct lease, publishes the peer address and port, marks a Wi-Fi
 * Direct link lease active and emits CONNECTED.
 */
package com.meta.wearable.acdc.sdk.device

import com.meta.wearable.acdc.WiFiLeaseResponse
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.state.TransportEvent
import java.net.InetAddress

internal class WiFiLeaseSuccessHandler(
  private val job: LinkSwitchJob,
  private val leaseMetadata: MwaLeaseMetadata,
) : (WiFiLeaseResponse) -> Unit {

  override fun invoke(wiFiLeaseResponse: WiFiLeaseResponse) {
    ACDCLog.i(
      tag = job.TAG,
      message =
        "[leaseId=${leaseMetadata.leaseId}] Successfully created MWA Wi-Fi Direct Link Lease",
    )

    // InetAddress.getByAddress throws UnknownHostException unless the byte array is 4 or 16 bytes
    // long.
    job.wifiDirectAddressPortFlow.value =
      Pair(
        InetAddress.getByAddress(wiFiLeaseResponse.peerIPAddress),
        wiFiLeaseResponse.peerPort,
      )
    job.activeWifiDirectLinkLeaseFlow.value = true
    // tryEmit does not suspend and returns false when the event cannot be taken; that result is
    // not checked here.
    job.wifiDirectEventFlow.tryEmit(TransportEvent.CONNECTED)
  }
}
