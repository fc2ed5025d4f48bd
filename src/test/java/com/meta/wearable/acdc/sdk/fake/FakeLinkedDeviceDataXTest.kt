/*
 * Drives a fake linked device end to end over its DataX connection. A helper builds a device whose
 * wearable side answers permission requests. The tests send a request on a channel and read the
 * reply. In the first check, packets move only when the test advances them; the RPC check uses a
 * fake built with auto-advance.
 */
package com.meta.wearable.acdc.sdk.fake

import com.facebook.wearable.datax.Error
import com.facebook.wearable.datax.ProtocolException
import com.facebook.wearable.datax.TypedBuffer
import com.facebook.wearable.datax.typed.RpcSpec
import com.facebook.wearable.datax.typed.rpc
import com.meta.wearable.dat.mockdevice.internal.services.PermissionsService
import com.meta.wearable.remotepermissions.MessageType
import com.meta.wearable.remotepermissions.PermissionsList
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FakeLinkedDeviceDataXTest {

  /** A fake device on a HIGH link whose wearable side serves permissions, the camera denied. */
  private fun connectedFake(autoAdvance: Boolean) =
      FakeLinkedDeviceImpl("glasses", 0, autoAdvance).apply {
        // The predicate grants every permission except the camera, so cameraGranted must read
        // false for the reply.
        simulatedWearableConnection.register(PermissionsService { it != "android.permission.CAMERA" })
        createLinkLease(2, 0) {}
        // Sending needs the link up; sendingWhileTheLinkIsDownThrows turns this off again to get
        // the failure.
        simulateHigh(true)
      }

  /**
   * single throws if the list holds no camera entry or more than one, so a malformed reply also
   * fails the test.
   */
  private fun cameraGranted(list: PermissionsList) =
      list.permissionsList.single { it.permissionName == "android.permission.CAMERA" }.userGranted

  @Test
  fun getPermissionsReachesTheMockServiceAndItsListComesBack() {
    val fake = connectedFake(autoAdvance = false)
    val channel = fake.connection.openChannel(2552)
    var list: PermissionsList? = null
    channel.onReceived = { list = PermissionsList.parseFrom(it.bytes) }
    channel.send(TypedBuffer(MessageType.GET_PERMISSIONS.value, ByteBuffer.allocate(0)))
    fake.advanceOutboundDataXPackets()
    // The outbound advance only carries the request to the service, and the reply waits for the
    // inbound advance, so nothing has arrived yet.
    assertNull(list)
    fake.advanceInboundDataXPackets()
    assertEquals(false, cameraGranted(list!!))

    // The same request as a typed RPC: an empty request body, and the reply matched by the
    // response type id and parsed as a PermissionsList.
    val spec =
        object : RpcSpec<Unit, PermissionsList> {
          override val serviceId = 2552
          override val requestTypeId = MessageType.GET_PERMISSIONS.value
          override val responseTypeId = MessageType.PERMISSIONS_LIST.value
          override val request = Unit
          override val serialize = { _: Unit -> ByteBuffer.allocate(0) }
          override val deserialize = { b: ByteBuffer -> PermissionsList.parseFrom(b) }
        }
    // A second fake that advances on its own, since inside runBlocking there is no point at which
    // to advance packets by hand.
    val viaRpc = runBlocking { connectedFake(autoAdvance = true).connection.rpc(spec, Dispatchers.IO) }
    assertEquals(8, viaRpc.permissionsCount)
  }

  @Test
  fun sendingWhileTheLinkIsDownThrows() {
    val fake = connectedFake(autoAdvance = false)
    fake.simulateHigh(false)
    try {
      fake.connection
          .openChannel(2552)
          .send(TypedBuffer(MessageType.GET_PERMISSIONS.value, ByteBuffer.allocate(0)))
      // Reached only if send did not throw.
      fail()
    } catch (e: ProtocolException) {
      assertEquals(Error.InternalError, e.error)
    }
  }
}
