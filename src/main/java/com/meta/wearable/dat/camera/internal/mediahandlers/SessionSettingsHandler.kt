/*
 * Reads a session settings payload and reports the device's supported minimum and maximum versions
 * to the context. handle returns true whether or not the buffer had bytes. Parsing failures
 * propagate out of handle.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import androidx.annotation.VisibleForTesting
import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.TypedBuffer
import com.meta.media.stream.proto.SessionSettings
import java.nio.ByteBuffer

/** Handler for SessionSettings messages from the device, containing supported version info. */
internal class SessionSettingsHandler : MediaMessageHandler {

  override fun handle(buffer: TypedBuffer, context: MediaMessageContext): Boolean {
    BLog.d(TAG, "Handling session settings")
    // A null payload is skipped silently, but the message still counts as handled.
    buffer.bytes?.let { handleSessionSettings(it, context) }
    return true
  }

  @VisibleForTesting
  internal fun handleSessionSettings(data: ByteBuffer, context: MediaMessageContext) {
    BLog.d(TAG, "handleSessionSettings")
    // Parsing consumes the buffer's remaining bytes.
    val sessionSettings = SessionSettings.parseFrom(data)
    // Versions are reported only when this entry is present; otherwise the context hears nothing.
    sessionSettings.supportedVersions?.let { versions ->
      val minVersion = versions.minVersion
      val maxVersion = versions.maxVersion
      BLog.d(TAG, "Received device versions: min=$minVersion, max=$maxVersion")
      context.onVersionInfoReceived(minVersion, maxVersion)
    }
  }

  companion object {
    private const val TAG = "DAT:SessionSettingsHandler"
  }
}
