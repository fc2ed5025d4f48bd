/*
 * Handles a failed MWA Wi-Fi Direct lease creation for one lease. A non-retryable error disposes
 * the HIGH link lease outright. A retryable one appends the lease to the job's Wi-Fi create list
 * and clears the Wi-Fi Direct address. Unlike the BTC handler, there is no fallback path.
 */
package com.meta.wearable.acdc.sdk.device

import com.meta.wearable.acdc.common.ACDCLinkError
import com.meta.wearable.acdc.sdk.log.ACDCLog

internal class WiFiLeaseErrorHandler(
  private val job: LinkSwitchJob,
  private val leaseMetadata: MwaLeaseMetadata,
) : (ACDCLinkError) -> Unit {

  override fun invoke(error: ACDCLinkError) {
    if (!error.isRetryable()) {
      ACDCLog.e(
        tag = job.TAG,
        message =
          "[leaseId=${leaseMetadata.leaseId}] Failed to create MWA Wi-Fi Direct Link Lease for non-retryable error. Terminating HIGH link lease: $error",
      )
      leaseMetadata.acdcLease.dispose()
      return
    }

    ACDCLog.w(
      tag = job.TAG,
      message =
        "[leaseId=${leaseMetadata.leaseId}] Failed to create MWA Wi-Fi Direct Link Lease for retryable error. Scheduling to recreate HIGH link lease: $error",
    )
    // A new list is assigned rather than the current one being changed in place, so the flow's
    // value is replaced as a whole.
    val leasesToCreate = job.mwaWiFiLinkLeasesToCreateFlow.value.toMutableList()
    leasesToCreate.add(leaseMetadata)
    job.mwaWiFiLinkLeasesToCreateFlow.value = leasesToCreate
    job.wifiDirectAddressPortFlow.value = null
  }
}
