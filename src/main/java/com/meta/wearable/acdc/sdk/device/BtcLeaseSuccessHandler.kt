/*
 * Handles a successful MWA BTC lease response. The response's leaseId is parsed as a UUID and
 * looked up in the job's active link lease keys. If it is still active, the handler stores the BTC
 * MAC address and marks a BTC link lease active. Otherwise the lease is no longer wanted, so it is
 * appended to the BTC dispose list. A LinkSwitchInfo snapshot of the job's current flows is then
 * passed straight to disposeMwaBtcLeases.
 */
package com.meta.wearable.acdc.sdk.device

import com.meta.wearable.acdc.BtcLeaseResponseSuccess
import com.meta.wearable.acdc.sdk.log.ACDCLog
import java.util.UUID

internal class BtcLeaseSuccessHandler(
  private val job: LinkSwitchJob,
  private val leaseMetadata: MwaLeaseMetadata,
) : (BtcLeaseResponseSuccess) -> Unit {

  override fun invoke(btcLeaseResponse: BtcLeaseResponseSuccess) {
    val activeLeaseIds = job.linkLeaseKeysFlow.value
    // UUID.fromString throws IllegalArgumentException if the string is not a valid UUID. The
    // response's id, not leaseMetadata's, decides which branch runs.
    val leaseId = UUID.fromString(btcLeaseResponse.leaseId)

    if (leaseId in activeLeaseIds) {
      ACDCLog.i(
        tag = job.TAG,
        message =
          "[leaseId=${btcLeaseResponse.leaseId}] Successfully secured MWA BTC resource. This app is now allowed to connect over BTC.",
      )
      // The MAC address arrives as bytes and is decoded as UTF-8 text.
      job.btcMacAddressFlow.value = btcLeaseResponse.btcMacAddress.toString(Charsets.UTF_8)

      job.activeBtcLinkLeaseFlow.value = true
      return
    }

    ACDCLog.w(
      tag = job.TAG,
      message =
        "[leaseId=${btcLeaseResponse.leaseId}] BTC lease response received but lease is no longer needed. Disposing MWA BTC leases.",
    )

    // Combines the response's leaseId with the captured lease's attribution and acdcLease.
    val leaseToDispose =
      MwaLeaseMetadata(leaseId, leaseMetadata.attribution, leaseMetadata.acdcLease)
    val leasesToDispose = job.mwaBtcLinkLeasesToDisposeFlow.value.toMutableList()
    leasesToDispose.add(leaseToDispose)
    job.mwaBtcLinkLeasesToDisposeFlow.value = leasesToDispose

    // The snapshot takes the freshly built leasesToDispose as the BTC dispose list. Every other
    // field is read from the job's flows at this moment.
    val info =
      LinkSwitchJob.LinkSwitchInfo(
        systemBluetoothState = job.systemBluetoothFlow.value,
        systemWifiState = job.systemWiFiFlow.value,
        activeBleLinkSetupAttemptResult = job.bleLinkSetupResultFlow.value,
        activeBtcLinkSetupAttemptResult = job.btcLinkSetupResultFlow.value,
        activeWifiDirectLinkSetupAttemptResult = job.wifiDirectLinkSetupResultFlow.value,
        hasActiveBleLinkLease = job.activeBleLinkLeaseFlow.value,
        hasActiveBtcLinkLease = job.activeBtcLinkLeaseFlow.value,
        hasActiveWifiDirectLinkLease = job.activeWifiDirectLinkLeaseFlow.value,
        mwaWiFiLinkLeasesToCreate = job.mwaWiFiLinkLeasesToCreateFlow.value,
        mwaWiFiLinkLeasesToDispose = job.mwaWiFiLinkLeasesToDisposeFlow.value,
        mwaBtcLinkLeasesToCreate = job.mwaBtcLinkLeasesToCreateFlow.value,
        mwaBtcLinkLeasesToDispose = leasesToDispose,
        shouldTerminate = job.shouldDisposeFlow.value,
      )

    job.disposeMwaBtcLeases(info)
  }
}
