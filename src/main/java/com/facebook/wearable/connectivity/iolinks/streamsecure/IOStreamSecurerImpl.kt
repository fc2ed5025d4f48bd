/*
 * Adapts a StreamSecurer to IOStreamSecurer: incoming buffers go to the securer, and the bytes it
 * sends leave through the registered callback.
 */
package com.facebook.wearable.connectivity.iolinks.streamsecure

import com.facebook.wearable.airshield.securer.StreamSecurer
import com.facebook.wearable.connectivity.iolinks.IOStreamSecurer
import java.nio.ByteBuffer

internal class IOStreamSecurerImpl(private val streamSecurer: StreamSecurer) : IOStreamSecurer {
  override fun receiveData(inputBuffer: ByteBuffer): Int {
    // Returns only the result's numeric code.
    return streamSecurer.receiveData(inputBuffer).code
  }

  override fun receiveSingleFrame(inputBuffer: ByteBuffer) {
    return streamSecurer.receiveSingleFrame(inputBuffer)
  }

  override fun setOnSendCallback(callback: (ByteBuffer) -> Int) {
    streamSecurer.setOnSend(callback)
  }
}
