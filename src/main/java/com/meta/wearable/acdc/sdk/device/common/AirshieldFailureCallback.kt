/*
 * Handles a failure to secure the stream for one link attempt. It always logs the error and
 * records an encryption-failure event, even when the attempt was already resumed. It passes the
 * failure to the link job only if it wins the resumeCalled flag, which it shares with the success
 * callback of the same attempt. This way the continuation is resumed at most once, by whichever
 * callback fires first.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.ACDCReasonType
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

/** Fails the link job when securing the stream failed, unless another callback resumed it first. */
internal class AirshieldFailureCallback(
    private val linkConnectionJob: LinkConnectionJobV2,
    private val session: UUID,
    private val resumeCalled: AtomicBoolean,
    private val continuation: Continuation<Result<LinkSetupResult, ACDCReason>>,
    private val socket: GenericSocket,
) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    ACDCLog.e(linkConnectionJob.TAG, "[session=$session] Securing the stream failed", error)
    // The reason is a REGRETTABLE_ERROR, and its message carries the throwable's message.
    val reason =
        ACDCReason(
            1,
            "Airshield failed to secure the ${linkConnectionJob.targetLinkState} stream: ${error.message}",
            ACDCReasonType.REGRETTABLE_ERROR,
        )
    // This event is recorded before the race check, so it appears even when the success callback
    // already resumed the attempt.
    linkConnectionJob.eventLogger.logEncryptionFailure(
        ACDCLinkConnectionEvent(
            session,
            System.currentTimeMillis(),
            linkConnectionJob.deviceMetadata.deviceUUID,
            linkConnectionJob.deviceMetadata.deviceType,
            linkConnectionJob.logTargetLinkState,
            reason.resultCode,
            reason.resultMessage,
        )
    )
    // compareAndSet lets only the first callback through; resuming a continuation a second time
    // would throw.
    if (resumeCalled.compareAndSet(false, true)) {
      linkConnectionJob.handleAirshieldFailure(continuation, socket, reason)
    }
  }
}
