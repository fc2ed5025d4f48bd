/*
 * Failure callback that logs, at error level, why disposing an MWA Wi-Fi Direct lease failed.
 */
package com.meta.wearable.acdc.sdk.device

import com.meta.wearable.acdc.common.ACDCLinkError
import com.meta.wearable.acdc.sdk.log.ACDCLog

internal class DisposeMwaWiFiLeaseFailureLogger(private val job: LinkSwitchJob, private val leaseMetadata: MwaLeaseMetadata) : (ACDCLinkError) -> Unit {
    override fun invoke(error: ACDCLinkError) {
        // The error is printed in its string form after the lease id prefix.
        ACDCLog.e(job.TAG, "[leaseId=${leaseMetadata.leaseId}] Failed to dispose MWA Wi-Fi Direct Link Lease for error: $error")
    }
}
