/*
 * Passes the secured stream to the link job's success handling, guarded by the same resumeCalled
 * flag as the failure callback, so the attempt's continuation resumes only once.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.facebook.wearable.connectivity.security.streamsecurer.SecureStreamResult
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

/** Finishes the link job with the secured link, unless another callback resumed it first. */
internal class AirshieldSuccessCallback(
    private val resumeCalled: AtomicBoolean,
    private val linkConnectionJob: LinkConnectionJobV2,
    private val session: UUID,
    private val asMain: Boolean,
    private val socket: GenericSocket,
    private val continuation: Continuation<Result<LinkSetupResult, ACDCReason>>,
) : (SecureStreamResult) -> Unit {
  override fun invoke(result: SecureStreamResult) {
    // If the failure callback already set the flag, this result is dropped without any log.
    if (resumeCalled.compareAndSet(false, true)) {
      linkConnectionJob.handleLinkSecurerSuccess(session, result, socket, asMain, continuation)
    }
  }
}
