/*
 * Success callback that logs, at info level, that an MWA BTC lease was disposed.
 */
package com.meta.wearable.acdc.sdk.device

import com.meta.wearable.acdc.sdk.log.ACDCLog

internal class DisposeMwaBtcLeaseSuccessLogger(private val job: LinkSwitchJob, private val leaseMetadata: MwaLeaseMetadata) : (Unit) -> Unit {
    /**
     * The Unit argument carries nothing and is ignored.
     */
    override fun invoke(it: Unit) {
        ACDCLog.i(job.TAG, "[leaseId=${leaseMetadata.leaseId}] Successfully disposed MWA BTC Link Lease")
    }
}
