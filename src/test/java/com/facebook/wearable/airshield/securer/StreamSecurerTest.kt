package com.facebook.wearable.airshield.securer

import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StreamSecurerTest {
  private val app = StreamSecurer().apply { initialize(secureLinkLayerV2 = false, isProxyMode = false) }
  private val glasses = StreamSecurer().apply { initialize(secureLinkLayerV2 = false, isProxyMode = false) }
  private val wire = mutableListOf<ByteArray>()

  private fun connect(tamper: (ByteArray) -> ByteArray = { it }): Pair<Stream, Stream> {
    var appStream: Stream? = null
    var glassesStream: Stream? = null
    app.setOnStreamReady { appStream = it }
    glasses.setOnStreamReady { glassesStream = it }
    app.setOnSend { frame -> ByteArray(frame.remaining()).also { frame.get(it) }.let { bytes ->
      wire.add(bytes)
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
  fun keyExchangeGivesOneEncryptedStreamAndMatchingChallenges() {
    val (appStream, glassesStream) = connect()
    val received = mutableListOf<String>()
    glassesStream.setOnReceived { received.add(Charsets.UTF_8.decode(it).toString()) }

    assertEquals(0, appStream.send(ByteBuffer.wrap("open channel 51350".toByteArray())).code)

    assertEquals(listOf("open channel 51350"), received)
    assertTrue(String(wire.last()).indexOf("51350") < 0)
    assertArrayEquals(app.txChallenge, glasses.rxChallenge)
    assertArrayEquals(app.rxChallenge, glasses.txChallenge)
    assertEquals(app.txUUID, glassesStream.rxUUID)
  }

  @Test
  fun alteredFrameClosesTheStream() {
    var flip = false
    val (appStream, _) = connect { bytes -> if (flip) bytes.also { it[it.size - 1] = (it.last() + 1).toByte() } else bytes }
    var closed = false
    glasses.setOnStreamClosed { closed = true }
    flip = true

    appStream.send(ByteBuffer.wrap(byteArrayOf(1, 2, 3)))

    assertTrue(closed)
  }
}
