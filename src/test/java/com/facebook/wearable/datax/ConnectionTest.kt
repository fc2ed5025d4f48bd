/*
 * Exercises Connection with in-memory transports. In most tests a phone and a glasses connection
 * feed each other's onReceivedWithInterrupt directly, and the glasses side registers an echo
 * service on id 9. Tests cover rpc and queryRpc round trips, opening an unregistered service, a
 * transport that refuses a send, and a byte stream cut at uneven chunk boundaries. Service and
 * channel callbacks append to the shared events list in the order they fire.
 */
package com.facebook.wearable.datax

import com.facebook.wearable.datax.typed.RpcSpec
import com.facebook.wearable.datax.typed.queryRpc
import com.facebook.wearable.datax.typed.rpc
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConnectionTest {

  /**
   * JUnit makes a new test instance per test, so each test starts with an empty list.
   */
  private val events = mutableListOf<String>()

  /** Answers each request with "pong:<text>" and then ends the stream with Error.Ok. */
  private inner class EchoService : Service(9) {
    override fun onConnected(channel: RemoteChannel) { events += "connected" }
    override fun onDisconnected(channel: RemoteChannel) { events += "disconnected" }
    override fun onReceived(channel: RemoteChannel, buffer: TypedBuffer) {
      channel.send(TypedBuffer(2, "pong:${text(buffer.bytes!!)}".toByteArray()))
      channel.send(Error.Ok)
    }
  }

  /**
   * serviceId 9 matches the echo service, and responseTypeId 2 matches the type the echo replies
   * with.
   */
  private val spec =
      object : RpcSpec<String, String> {
        override val serviceId = 9
        override val requestTypeId = 1
        override val responseTypeId = 2
        override val request = "ping"
        override val serialize = { s: String -> ByteBuffer.wrap(s.toByteArray()) }
        override val deserialize = { b: ByteBuffer -> text(b) }
      }

  private fun text(b: ByteBuffer) = Charsets.UTF_8.decode(b).toString()

  /**
   * Joins header and data into one buffer flipped for reading, so each transport call hands over
   * exactly one frame.
   */
  private fun frame(h: ByteBuffer, d: ByteBuffer) =
      ByteBuffer.allocate(h.remaining() + d.remaining()).put(h).put(d).flip() as ByteBuffer

  /** Two connections whose transports feed each other directly, one frame per call. */
  private fun linked(): Pair<Connection, Connection> {
    // lateinit because each transport lambda refers to the other connection. The lambdas only run
    // on a send, after both are assigned.
    lateinit var glasses: Connection
    val phone = Connection { h, d -> glasses.onReceivedWithInterrupt(frame(h, d)) }
    glasses = Connection { h, d -> phone.onReceivedWithInterrupt(frame(h, d)) }
    glasses.register(EchoService())
    return phone to glasses
  }

  @Test
  fun rpcAndQueryRpcReachTheRegisteredServiceAndBack() {
    val (phone, _) = linked()
    var result: Result<String>? = null
    // Frames pass synchronously through the linked transports, so the callback has run before rpc
    // returns. The events show the echo channel connecting and then disconnecting after its
    // Error.Ok.
    phone.rpc(spec) { result = it }
    assertEquals("pong:ping", result!!.getOrThrow())
    assertEquals(listOf("connected", "disconnected"), events)

    // queryRpc gives a flow that completes when the service ends the stream with Error.Ok, so
    // toList holds the single reply. The timeout fails the test instead of hanging.
    val replies = runBlocking(Dispatchers.Default) { withTimeout(5000) { phone.queryRpc(spec).toList() } }
    assertEquals(listOf("pong:ping"), replies)
  }

  @Test
  fun unknownServiceIsReportedAsServiceLostAndClosesTheChannel() {
    val (phone, _) = linked()
    // No service 4242 is registered on the glasses. The error must arrive as ServiceLost before
    // the close callback, and a later close() must add no event.
    val channel = phone.openChannel(4242)
    channel.setOnError { events += "error ${it.error == Error.ServiceLost}" }
    channel.onClosed = { events += "closed" }
    channel.send(TypedBuffer(1, 7, 8))
    assertEquals(listOf("error true", "closed"), events)
    assertTrue(channel.closed)
    channel.close()
    assertEquals(2, events.size)
  }

  @Test
  fun sendThrowsWhenTheTransportRefuses() {
    // A transport returning InternalError makes send throw ProtocolException carrying that error,
    // while the channel stays open.
    val channel = Connection { _, _ -> Error.InternalError }.openChannel(9)
    try {
      channel.send(TypedBuffer(1, ByteBuffer.allocate(0)))
      fail()
    } catch (e: ProtocolException) {
      assertEquals(Error.InternalError, e.error)
    }
    assertFalse(channel.closed)
  }

  @Test
  fun framesSplitAcrossChunksOrSharingOneAreAllDelivered() {
    val sent = mutableListOf<ByteBuffer>()
    // The phone's transport only records frames. They are replayed by hand below, so the glasses'
    // transport is never used.
    val phone = Connection { h, d -> sent += frame(h, d); Error.Ok }
    val glasses = Connection { _, _ -> Error.Ok }
    val received = mutableListOf<String>()
    glasses.register(
        object : Service(9) {
          override fun onConnected(channel: RemoteChannel) {}
          override fun onDisconnected(channel: RemoteChannel) {}
          override fun onReceived(channel: RemoteChannel, buffer: TypedBuffer) {
            received += "${buffer.type}:${text(buffer.bytes!!)}"
          }
        })
    val channel = phone.openChannel(9)
    channel.send(TypedBuffer(1, "first".toByteArray()))
    channel.send(TypedBuffer(2, "second".toByteArray()))
    // Concatenates both recorded frames into one byte stream before slicing it.
    val stream = ByteBuffer.allocate(sent.sumOf { it.remaining() })
    sent.forEach { stream.put(it) }
    val bytes = stream.array()
    // 5 bytes, then the rest of the header and part of the payload, then the end of the first
    // frame together with the whole second one.
    for ((from, to) in listOf(0 to 5, 5 to 23, 23 to bytes.size)) {
      assertEquals(Error.Ok, glasses.onReceivedWithInterrupt(ByteBuffer.wrap(bytes, from, to - from)))
      // After the second chunk the first frame is still incomplete, so nothing may be delivered
      // yet; each chunk must still be accepted with Error.Ok.
      if (to == 23) assertTrue(received.isEmpty())
    }
    assertEquals(listOf("1:first", "2:second"), received)
  }
}
