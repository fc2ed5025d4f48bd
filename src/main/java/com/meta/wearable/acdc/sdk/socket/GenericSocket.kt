/*
 * Contract for a connectable byte channel: connect first, then build an IOLink with given buffer
 * sizes or write bytes, then close.
 */
package com.meta.wearable.acdc.sdk.socket

import com.facebook.wearable.connectivity.iolinks.IOLink
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason

interface GenericSocket {
  fun buildLink(inputBufferSize: Int, outputBufferSize: Int): IOLink

  fun close()

  suspend fun connect(): Result<Unit, ACDCReason>

  fun write(bytes: ByteArray)
}
