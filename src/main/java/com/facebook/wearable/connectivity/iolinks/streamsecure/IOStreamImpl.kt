/*
 * Adapts a securer Stream to IOStream, returning the send result's numeric code and passing the
 * receive callback straight through.
 */
package com.facebook.wearable.connectivity.iolinks.streamsecure

import com.facebook.wearable.airshield.securer.Stream
import com.facebook.wearable.connectivity.iolinks.IOStream
import java.nio.ByteBuffer

internal class IOStreamImpl(private val stream: Stream) : IOStream {
  override fun send(inputBuffer: ByteBuffer): Int {
    return stream.send(inputBuffer).code
  }

  override fun setOnReceivedCallback(callback: (ByteBuffer) -> Unit) {
    stream.setOnReceived(callback)
  }
}
