/*
 * Handles a failed attempt to create an MWA BTC link lease for one lease and picks one of three
 * outcomes. A non-retryable error either falls back to BTC leasing without MWA or disposes the
 * MEDIUM link lease. A retryable non-security-binding exception takes the same fallback. Any other
 * retryable error queues the lease to be created again. Every effect is either a write to the
 * LinkSwitchJob's flows or disposal of the lease.
 */
package com.meta.wearable.acdc.sdk.device

import com.meta.wearable.acdc.common.ACDCLinkError
import com.meta.wearable.acdc.sdk.log.ACDCLog

internal class BtcLeaseErrorHandler(
  private val job: LinkSwitchJob,
  private val leaseMetadata: MwaLeaseMetadata,
) : (ACDCLinkError) -> Unit {

  override fun invoke(error: ACDCLinkError) {
    if (!error.isRetryable()) {
      // This is checked only once isRetryable is false, so an error that needs the fallback is
      // never queued for retry.
      if (error.requiresFallbackForBtcCoordination()) {
        ACDCLog.w(
          tag = job.TAG,
          message =
            "[leaseId=${leaseMetadata.leaseId}] Failed to create MWA BTC Link Lease. Falling back to using the old BTC link lease creation witout MWA: $error",
        )
        // This marks a BTC link lease active even though MWA granted none. It is the same flag the
        // success handler sets on a real grant.
        job.activeBtcLinkLeaseFlow.value = true
      } else {
        ACDCLog.e(
          tag = job.TAG,
          message =
            "[leaseId=${leaseMetadata.leaseId}] Failed to create MWA BTC Link Lease for non-retryable error. Terminating MEDIUM link lease: $error",
        )
        leaseMetadata.acdcLease.dispose()
      }
      return
    }

    // Only retryable errors reach this check. Errors of this kind take the fallback instead of
    // being queued again.
    if (error.isNonSecurityBindingException()) {
      ACDCLog.w(
        tag = job.TAG,
        message =
          "[leaseId=${leaseMetadata.leaseId}] Failed to create MWA BTC Link Lease due to a non security binding exception. MWA may be crashing or not responding. Falling back to using the old BTC link lease creation witout MWA: $error",
      )
      job.activeBtcLinkLeaseFlow.value = true
      return
    }

    ACDCLog.w(
      tag = job.TAG,
      message =
        "[leaseId=${leaseMetadata.leaseId}] Failed to create MWA BTC Link Lease for retryable error. Scheduling to recreate MEDIUM link lease: $error",
    )
    // A new list is built and assigned rather than the current one being changed in place, so the
    // flow's value is replaced as a whole.
    val leasesToCreate = job.mwaBtcLinkLeasesToCreateFlow.value.toMutableList()
    leasesToCreate.add(leaseMetadata)
    job.mwaBtcLinkLeasesToCreateFlow.value = leasesToCreate
    // Clears any BTC MAC address from an earlier success while this lease waits to be created
    // again.
    job.btcMacAddressFlow.value = null
  }
}
