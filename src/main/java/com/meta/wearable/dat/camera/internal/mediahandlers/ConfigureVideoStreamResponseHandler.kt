/*
 * Does the same job as the audio response handler, but for video stream configuration responses. A
 * failure whose reason contains permission denied triggers the same start-stream permissions
 * error; other failures and successes are only logged.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.TypedBuffer
import com.meta.media.stream.proto.ConfigureVideoStreamResponse
import com.meta.media.stream.proto.Error
import com.meta.media.stream.proto.ErrorCode
import com.meta.wearable.dat.camera.internal.events.StreamingErrorEvent

internal class ConfigureVideoStreamResponseHandler : MediaMessageHandler {
  override fun handle(buffer: TypedBuffer, context: MediaMessageContext): Boolean {
    BLog.d(TAG, "Handling video stream response")

    val parsed = ConfigureVideoStreamResponse.parseFrom(buffer.bytes)
    handleResponseError(parsed.error, context)
    // The result is true for both success and error responses.
    return true
  }

  internal fun handleResponseError(error: Error, context: MediaMessageContext) {
    BLog.d(TAG, "handleResponseError")

    val errorMessage =
        if (error.code == ErrorCode.ERROR_CODE_SUCCESS) {
          "success"
        } else {
          // The match ignores case and looks at the reason text only, so an error code alone never
          // triggers the event.
          if (error.reason.contains("permission denied", ignoreCase = true)) {
            BLog.d(TAG, "Permission denied error: $error")
            context.sendEvent(
                StreamingErrorEvent.StartStreamError(
                    StreamingErrorEvent.StreamingErrorID.STREAM_START_PERMISSIONS_DENIED
                )
            )
          }
          "error: ${error.code}"
        }
    // The logged text is either "success" or the error code.
    BLog.d(TAG, errorMessage)
  }

  private companion object {
    private const val TAG = "DAT:ConfigureVideoStreamResponseHandler"
  }
}
