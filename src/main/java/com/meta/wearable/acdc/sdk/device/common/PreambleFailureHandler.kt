/*
 * Handles a failed preamble for one session by logging the reason at info level and then passing
 * it to the job's handlePreambleConnectionFailure.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.log.ACDCLog
import java.util.UUID

internal class PreambleFailureHandler(private val job: LinkConnectionJob, private val session: UUID) :
    (ACDCReason) -> Unit {
  override fun invoke(reason: ACDCReason) {
    ACDCLog.i(job.TAG, "[session=$session] Connection session failed for reason $reason")
    job.handlePreambleConnectionFailure(reason)
  }
}
