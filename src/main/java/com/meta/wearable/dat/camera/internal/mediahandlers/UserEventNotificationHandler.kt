/*
 * Decodes user event notifications and turns the action into an internal event sent through the
 * context. Only the camera-on request maps to an event, StartStreaming. A photo capture request or
 * any other action yields null, so nothing is sent. Both helpers are open to tests so that mapping
 * and parsing can be checked without a buffer.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import androidx.annotation.VisibleForTesting
import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.TypedBuffer
import com.meta.media.stream.proto.UserEventAction
import com.meta.media.stream.proto.UserEventNotification
import com.meta.wearable.dat.camera.internal.events.Event
import com.meta.wearable.dat.camera.internal.events.StreamingStateFlowEvent

internal class UserEventNotificationHandler : MediaMessageHandler {

  override fun handle(buffer: TypedBuffer, context: MediaMessageContext): Boolean {
    BLog.d(TAG, "Handling user event notification")
    buffer.bytes?.let { bytes ->
      val data = ByteArray(bytes.remaining()).also { bytes.get(it) }
      handleUserEvent(data, context)
    }
    return true
  }

  @VisibleForTesting
  internal fun handleUserEvent(data: ByteArray,
      context: MediaMessageContext) {
    BLog.d(TAG, "handleUserEvent")
    // A malformed payload throws here and escapes handle.
    val userEvent = UserEventNotification.parseFrom(data)
    BLog.d(
        TAG,
        "userEventType: ${userEvent.userEvent}, userEventAction: ${userEvent.userEventAction}",
    )
    val event = mapActionToEvent(userEvent.userEventAction)
    // A null mapping means the notification is logged but has no effect.
    event?.let { context.sendEvent(it) }
  }

  @VisibleForTesting
  internal fun mapActionToEvent(action: UserEventAction): Event? {
    return when (action) {
      // Returns null explicitly, just as the else branch does.
      UserEventAction.USER_EVENT_ACTION_REQUEST_PHOTO_CAPTURE -> null
      UserEventAction.USER_EVENT_ACTION_REQUEST_SG_CAMERA_ON -> StreamingStateFlowEvent.StartStreaming
      else -> null
    }
  }

  companion object {
    private const val TAG = "DAT:UserEventNotificationHandler"
  }
}
