package com.meta.wearable.acdc.sdk.fake

import com.facebook.wearable.datax.Error
import com.facebook.wearable.datax.ProtocolException
import com.facebook.wearable.datax.RemoteChannel
import com.facebook.wearable.datax.Service
import com.facebook.wearable.datax.TypedBuffer
import com.facebook.wearable.datax.typed.RpcSpec
import com.facebook.wearable.datax.typed.rpc
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FakeLinkedDeviceDataXTest {

  private fun connectedFake(autoAdvance: Boolean) =
      FakeLinkedDeviceImpl("glasses", 0, autoAdvance).apply {
        simulatedWearableConnection.register(
            object : Service(9) {
              override fun onConnected(channel: RemoteChannel) {}
              override fun onDisconnected(channel: RemoteChannel) {}
              override fun onReceived(channel: RemoteChannel, buffer: TypedBuffer) {
                channel.send(TypedBuffer(2, byteArrayOf(buffer.bytes!!.get(), 42)))
              }
            })
        createLinkLease(2, 0) {}
        simulateHigh(true)
      }

  @Test
  fun aRequestReachesTheWearableServiceAndItsReplyComesBack() {
    val fake = connectedFake(autoAdvance = false)
    val channel = fake.connection.openChannel(9)
    val replies = mutableListOf<List<Byte>>()
    channel.onReceived = { replies += List(it.size) { i -> it.bytes!!.get(i) } }
    channel.send(TypedBuffer(1, 7))
    fake.advanceOutboundDataXPackets()
    assertEquals(0, replies.size)
    fake.advanceInboundDataXPackets()
    assertEquals(listOf(listOf<Byte>(7, 42)), replies)

    val spec =
        object : RpcSpec<Byte, Byte> {
          override val serviceId = 9
          override val requestTypeId = 1
          override val responseTypeId = 2
          override val request: Byte = 5
          override val serialize = { b: Byte -> ByteBuffer.wrap(byteArrayOf(b)) }
          override val deserialize = { b: ByteBuffer -> b.get(1) }
        }
    assertEquals(42.toByte(), runBlocking { connectedFake(autoAdvance = true).connection.rpc(spec, Dispatchers.IO) })
  }

  @Test
  fun sendingWhileTheLinkIsDownThrows() {
    val fake = connectedFake(autoAdvance = false)
    fake.simulateHigh(false)
    try {
      fake.connection.openChannel(9).send(TypedBuffer(1, 7))
      fail()
    } catch (e: ProtocolException) {
      assertEquals(Error.InternalError, e.error)
    }
  }
}
