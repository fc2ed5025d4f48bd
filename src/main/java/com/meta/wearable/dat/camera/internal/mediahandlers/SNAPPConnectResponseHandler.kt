/*
 * Reacts to the device's reply to a start-app request. handle parses a
 * CompanionDeviceStartAppResponse and passes its error code to handleConnectResponse, which either
 * finishes a pending shutdown, reports connection success, or sends a connection error through the
 * SNAPPMessageContext.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import androidx.annotation.VisibleForTesting
import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.TypedBuffer
import com.meta.wearable.dat.camera.internal.events.ErrorEvent
import com.lorletix.snappmanager.CompanionDeviceAppLifecycle.CompanionDeviceStartAppResponse
import com.lorletix.snappmanager.CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode
import com.lorletix.snappmanager.CompanionDeviceMessageTypeOuterClass.CompanionDeviceMessageType

import java.nio.ByteBuffer

internal class SNAPPConnectResponseHandler {

  val messageType: CompanionDeviceMessageType = CompanionDeviceMessageType.RESP_START_SNAPP

  fun handle(buffer: TypedBuffer, context: SNAPPMessageContext) {
    val bytes = buffer.bytes
    // A buffer without bytes is dropped after logging, with no event and no callback.
    if (bytes == null) {
      BLog.d(TAG, "handle: buffer.bytes is null, skipping")
      return
    }
    val response = parseResponse(bytes)
    handleConnectResponse(response.errorCode, context)
  }

  /**
   * mergeFrom throws if the bytes are not a valid message, so a malformed reply propagates as an
   * exception.
   */
  private fun parseResponse(bytes: ByteBuffer): CompanionDeviceStartAppResponse =
      CompanionDeviceStartAppResponse.newBuilder()
          .mergeFrom(bytes.toByteArraySafe())
          .build()

  @VisibleForTesting
  internal fun handleConnectResponse(
      errorCode: CompanionDeviceErrorCode,
      context: SNAPPMessageContext
  ) {
    BLog.d(TAG, "handleConnectResponse, errorCode: $errorCode")

    // Checked before the code is examined: during an exit, every reply, success or failure, only
    // completes the shutdown with the code's enum name.
    if (context.connectionStateExitInitiated) {
      BLog.d(TAG, "connectionStateExitInitiated, completing shutdown")
      context.onShutdownResponse(errorCode.name)
      return
    }

    when (errorCode) {
      // An app that was already running counts as success.
      CompanionDeviceErrorCode.SNAPP_SUCCESS,
      CompanionDeviceErrorCode.SNAPP_APP_ALREADY_STARTED -> {
        BLog.d(TAG, "SNAPP started successfully")
        context.onConnectSuccess()
      }
      else -> {
        BLog.d(TAG, "SNAPP start failed with error: $errorCode")
        context.sendEvent(ErrorEvent.ConnectionError(ErrorEvent.ErrorID.BLUETOOTH_CONNECTION_ERROR))
      }
    }
  }

  private companion object {
    const val TAG = "DAT:SNAPPConnectResponseHandler"
  }
}
