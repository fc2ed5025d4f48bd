package com.meta.wearable.acdc.sdk.device.common

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import kotlinx.coroutines.CoroutineScope

/**
 * A step run on a connected socket before the link is set up. A failed step ends the attempt and
 * closes the socket; [identifier] names the step in the logs.
 */
internal interface LinkStartupStep {
  val identifier: String

  /**
   * Reports failure as a result rather than by throwing. Any failure ends the attempt.
   */
  suspend fun runLinkStep(scope: CoroutineScope, socket: GenericSocket): Result<Unit, ACDCReason>
}
