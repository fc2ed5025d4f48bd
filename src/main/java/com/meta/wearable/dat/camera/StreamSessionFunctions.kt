@file:JvmName("StreamSessionKt")

package com.meta.wearable.dat.camera

import android.content.Context
import com.meta.wearable.dat.camera.types.StreamConfiguration
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.selectors.DeviceSelector

/**
 * Creates a stream session with the specified configuration.
 *
 * @param context The Android context
 * @param deviceSelector Device selection strategy for choosing which device to use for streaming
 * @param streamConfiguration Configuration for the streaming session
 * @return A StreamSession instance for managing the session
 */
@Deprecated(
    "Use session.addStream(streamConfiguration) on a Session created via Wearables.createSession()",
    ReplaceWith("session.addStream(streamConfiguration)"),
)
fun Wearables.startStreamSession(
    context: Context,
    deviceSelector: DeviceSelector,
    streamConfiguration: StreamConfiguration = StreamConfiguration(),
): StreamSession {
  // The session is started before it is returned, so callers receive it already running. It
  // follows whatever device the selector's active-device flow emits, and the caller must call
  // close().
  return StreamSessionImpl(context, deviceSelector.activeDeviceFlow(), streamConfiguration).apply {
    this.start()
  }
}
