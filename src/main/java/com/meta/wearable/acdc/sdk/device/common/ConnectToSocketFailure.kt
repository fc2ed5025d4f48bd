/*
 * Turns a failed step into a failed Result after closing the socket it was built with, so that
 * socket is not left open when the connection chain fails.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.socket.GenericSocket

internal class ConnectToSocketFailure(
    private val socket: GenericSocket,
) : (ACDCReason) -> Result<GenericSocket, ACDCReason> {
  override fun invoke(reason: ACDCReason): Result<GenericSocket, ACDCReason> {
    // Close the socket before returning with failure
    socket.close()
    return Result.failure(reason)
  }
}
