/*
 * Checks that SNAPPConnectResponseHandler reads a start-app response only from the bytes its
 * buffer exposes: the backing array holds two encoded responses back to back, the buffer wraps
 * just the first, and the context records which outcome the handler reports.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import com.facebook.wearable.datax.TypedBuffer
import com.lorletix.snappmanager.CompanionDeviceAppLifecycle.CompanionDeviceStartAppResponse
import com.lorletix.snappmanager.CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode
import com.meta.wearable.dat.camera.internal.StreamingStateStrategy
import com.meta.wearable.dat.camera.internal.events.Event
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SNAPPConnectResponseHandlerTest {

  @Test
  fun aResponseInPartOfABufferIsReadFromThatPartAlone() {
    fun response(code: CompanionDeviceErrorCode) =
        CompanionDeviceStartAppResponse.newBuilder().setErrorCode(code).build().toByteArray()
    val started = response(CompanionDeviceErrorCode.SNAPP_APP_ALREADY_STARTED)
    // The buffer ends before the bytes that follow the response in the same array.
    val bytes = started + response(CompanionDeviceErrorCode.SNAPP_UNSUPPORTED_APP)
    val outcomes = mutableListOf<String>()
    val context =
        object : SNAPPMessageContext {
          // Throwing here makes any use of the state strategy fail the test.
          override val stateStrategy: StreamingStateStrategy
            get() = throw UnsupportedOperationException()

          override val connectionStateExitInitiated = false

          override fun sendEvent(event: Event) {
            outcomes.add("error")
          }

          override fun onConnectSuccess() {
            outcomes.add("started")
          }
        }

    SNAPPConnectResponseHandler().handle(TypedBuffer(1, ByteBuffer.wrap(bytes, 0, started.size)), context)

    assertEquals(listOf("started"), outcomes)
  }
}
