package com.meta.wearable.acdc.sdk.socketfactory

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.util.UUID

/** Builds the socket of one connection attempt of a link; the reason says why there is none. */
fun interface GenericSocketFactory {
  /** @param session A UUID for this connection attempt, for logging purposes. */
  fun buildSocket(session: UUID): Result<GenericSocket, ACDCReason>
}
