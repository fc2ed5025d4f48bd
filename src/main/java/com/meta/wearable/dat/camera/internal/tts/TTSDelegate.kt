/*
 * Wraps a streaming lifecycle event in a protobuf notification, tags it with a message type number
 * and sends it over a local channel without reporting the outcome.
 */
package com.meta.wearable.dat.camera.internal.tts

import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.LocalChannel
import com.facebook.wearable.datax.TypedBuffer
import com.meta.media.stream.proto.MessageType
import com.meta.media.stream.proto.StreamingLifecycleEvent
import com.meta.media.stream.proto.StreamingLifecycleNotification

class TTSDelegate {
    fun announceTTS(channel: LocalChannel?, event: StreamingLifecycleEvent) {
        BLog.d(TAG, "announceTTS, event=$event")
        // The type tag is the enum constant's ordinal, so reordering the MessageType constants
        // changes the number put on the buffer.
        val messageType = MessageType.MESSAGE_TYPE_STREAMING_LIFECYCLE_NOTIFICATION.ordinal
        val notification =
            StreamingLifecycleNotification.newBuilder().setEvent(event).build()
        val buffer = TypedBuffer(messageType, notification.toByteArray().copyOf())
        // A null channel sends nothing, and any exception thrown by send is caught and dropped, so
        // callers never see a failure.
        runCatching { channel?.send(buffer) }
    }

    private companion object {
        private const val TAG = "DAT:STREAM:TTSDelegate"
    }
}
