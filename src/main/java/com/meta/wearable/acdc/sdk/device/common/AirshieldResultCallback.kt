/*
 * Routes the stream securer's result to one of two handlers. A success goes to
 * AirshieldSuccessCallback and a failure to AirshieldFailureCallback. Both are built from the same
 * resumeCalled flag, link job, session, socket and continuation, so either outcome works against
 * the one shared continuation.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.facebook.wearable.connectivity.security.streamsecurer.SecureStreamResult
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

/** Routes the stream securer result to the success or failure handling of the link job. */
internal class AirshieldResultCallback(
    private val resumeCalled: AtomicBoolean,
    private val linkConnectionJob: LinkConnectionJobV2,
    private val session: UUID,
    private val asMain: Boolean,
    private val socket: GenericSocket,
    private val continuation: Continuation<Result<LinkSetupResult, ACDCReason>>,
) : (Result<SecureStreamResult, Throwable>) -> Unit {
  /**
   * Both handlers are built on every call and chained onto the result. Which one acts depends on
   * whether the result holds a SecureStreamResult or a Throwable.
   */
  override fun invoke(result: Result<SecureStreamResult, Throwable>) {
    result
        .onSuccess(
            AirshieldSuccessCallback(
                resumeCalled,
                linkConnectionJob,
                session,
                asMain,
                socket,
                continuation,
            )
        )
        .onFailure(
            AirshieldFailureCallback(linkConnectionJob, session, resumeCalled, continuation, socket)
        )
  }
}
