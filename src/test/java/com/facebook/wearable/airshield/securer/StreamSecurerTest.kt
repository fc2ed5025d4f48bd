/*
 * Connects two StreamSecurer instances in memory: each side's send callback copies the outgoing
 * frame into the other side's receiveData. The test checks that a frame altered on its way from
 * app to glasses makes the glasses close their stream.
 */
package com.facebook.wearable.airshield.securer

import java.nio.ByteBuffer
import org.junit.Assert.assertTrue
import org.junit.Test

class StreamSecurerTest {
  private val app = StreamSecurer().apply { initialize(secureLinkLayerV2 = false, isProxyMode = false) }
  private val glasses = StreamSecurer().apply { initialize(secureLinkLayerV2 = false, isProxyMode = false) }

  /**
   * Only app-to-glasses frames pass through tamper. Each send reports the whole frame length as
   * sent. Both streams must be ready when start returns, so the handshake has to finish
   * synchronously through these callbacks; otherwise the !! throws.
   */
  private fun connect(tamper: (ByteArray) -> ByteArray = { it }): Pair<Stream, Stream> {
    var appStream: Stream? = null
    var glassesStream: Stream? = null
    app.setOnStreamReady { appStream = it }
    glasses.setOnStreamReady { glassesStream = it }
    app.setOnSend { frame -> ByteArray(frame.remaining()).also { frame.get(it) }.let { bytes ->
      glasses.receiveData(ByteBuffer.wrap(tamper(bytes)))
      bytes.size
    } }
    glasses.setOnSend { frame -> ByteArray(frame.remaining()).also { frame.get(it) }.let { bytes ->
      app.receiveData(ByteBuffer.wrap(bytes))
      bytes.size
    } }
    app.start()
    glasses.start()
    return appStream!! to glassesStream!!
  }

  @Test
  fun alteredFrameClosesTheStream() {
    var flip = false
    // flip stays false through the handshake, so only later frames are altered: their last byte
    // goes up by one, wrapping as a byte (127 becomes -128).
    val (appStream, _) = connect { bytes -> if (flip) bytes.also { it[it.size - 1] = (it.last() + 1).toByte() } else bytes }
    var closed = false
    glasses.setOnStreamClosed { closed = true }
    flip = true

    appStream.send(ByteBuffer.wrap(byteArrayOf(1, 2, 3)))

    assertTrue(closed)
  }
}
