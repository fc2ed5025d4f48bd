/*
 * Decodes a stop-app response payload into a protobuf message and passes the name of its error
 * code to the message context as the shutdown response. handle reads the buffer, parses it through
 * the builder and then delegates to handleStopResponse, which tests can call directly with a
 * chosen code.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import androidx.annotation.VisibleForTesting
import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.TypedBuffer
import com.lorletix.snappmanager.CompanionDeviceAppLifecycle.CompanionDeviceStopAppResponse
import com.lorletix.snappmanager.CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode
import com.lorletix.snappmanager.CompanionDeviceMessageTypeOuterClass.CompanionDeviceMessageType
import java.nio.ByteBuffer

internal class SNAPPStopResponseHandler {
  /**
   * Message kind this handler decodes; nothing inside the class reads it.
   */
  val messageType = CompanionDeviceMessageType.RESP_STOP_SNAPP

  /**
   * The builder merges from a byte-array copy of the buffer, so a malformed payload throws out of
   * handle.
   */
  private fun parseResponse(bytes: ByteBuffer): CompanionDeviceStopAppResponse {
    return CompanionDeviceStopAppResponse.newBuilder().mergeFrom(bytes.toByteArraySafe()).build()
  }

  fun handle(buffer: TypedBuffer, context: SNAPPMessageContext) {
    val bytes = buffer.bytes
    // With no bytes, the context never receives a shutdown response for this message.
    if (bytes == null) {
      BLog.d(TAG, "handle: buffer.bytes is null, skipping")
      return
    }
    val response = parseResponse(bytes)
    handleStopResponse(response.errorCode, context)
  }

  @VisibleForTesting
  internal fun handleStopResponse(
      errorCode: CompanionDeviceErrorCode,
      context: SNAPPMessageContext,
  ) {
    BLog.d(TAG, "handleStopResponse, errorCode: $errorCode")
    // The enum constant's name string is passed on, not its numeric value.
    context.onShutdownResponse(errorCode.name)
  }

  companion object {
    private const val TAG = "DAT:SNAPPStopResponseHandler"
  }
}
