/*
 * Turns a successful Unit step into a successful Result carrying the socket given at construction,
 * so later chain steps receive that socket.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.socket.GenericSocket

internal class ConnectToSocketSuccess(
    private val socket: GenericSocket,
) : (Unit) -> Result<GenericSocket, ACDCReason> {
  override fun invoke(it: Unit): Result<GenericSocket, ACDCReason> {
    return Result.success(socket)
  }
}
