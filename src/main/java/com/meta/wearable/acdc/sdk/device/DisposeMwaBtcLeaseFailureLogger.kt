/*
 * Failure callback that logs, at error level, why disposing an MWA BTC lease failed.
 */
package com.meta.wearable.acdc.sdk.device

import com.meta.wearable.acdc.common.ACDCLinkError
import com.meta.wearable.acdc.sdk.log.ACDCLog

internal class DisposeMwaBtcLeaseFailureLogger(private val job: LinkSwitchJob, private val leaseMetadata: MwaLeaseMetadata) : (ACDCLinkError) -> Unit {
    override fun invoke(error: ACDCLinkError) {
        // The bracketed lease id prefix ties each log line to its lease.
        ACDCLog.e(job.TAG, "[leaseId=${leaseMetadata.leaseId}] Failed to dispose MWA BTC Link Lease for error: $error")
    }
}
