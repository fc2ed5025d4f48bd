/*
 * Success callback that logs, at info level, that an MWA Wi-Fi Direct lease was disposed.
 */
package com.meta.wearable.acdc.sdk.device

import com.meta.wearable.acdc.sdk.log.ACDCLog

internal class DisposeMwaWiFiLeaseSuccessLogger(private val job: LinkSwitchJob, private val leaseMetadata: MwaLeaseMetadata) : (Unit) -> Unit {
    /**
     * The Unit argument carries nothing and is ignored.
     */
    override fun invoke(it: Unit) {
        ACDCLog.i(job.TAG, "[leaseId=${leaseMetadata.leaseId}] Successfully disposed MWA Wi-Fi Direct Link Lease")
    }
}
