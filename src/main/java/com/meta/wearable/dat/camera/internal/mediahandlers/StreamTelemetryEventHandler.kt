/*
 * Decodes stream telemetry events and invokes the constructor-supplied callback only for the
 * canonicals event type. Other event types are parsed and then dropped, and the context is never
 * used. handle always returns true.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.TypedBuffer
import com.meta.media.stream.proto.StreamTelemetryEvent
import com.meta.media.stream.proto.StreamTelemetryEventType

/**
 * Handler for StreamTelemetryEvent messages from the device, notifying listeners when canonicals
 * are received.
 */
internal class StreamTelemetryEventHandler(
    private val onCanonicalsReceived: () -> Unit,
) : MediaMessageHandler {

  override fun handle(buffer: TypedBuffer, context: MediaMessageContext): Boolean {
    BLog.d(TAG, "Handling stream telemetry event")
    buffer.bytes?.let { bytes ->
      val data = ByteArray(bytes.remaining()).also { bytes.get(it) }
      val event = StreamTelemetryEvent.parseFrom(data)
      // Any other event type falls through with no callback.
      if (event.eventType == StreamTelemetryEventType.STREAM_TELEMETRY_CANONICALS_EVENT) {
        BLog.d(TAG, "Received device canonicals event")
        onCanonicalsReceived()
      }
    }
    // Reported as handled even when bytes were null or the event was ignored.
    return true
  }

  companion object {
    private const val TAG = "DAT:StreamTelemetryEventHandler"
  }
}
