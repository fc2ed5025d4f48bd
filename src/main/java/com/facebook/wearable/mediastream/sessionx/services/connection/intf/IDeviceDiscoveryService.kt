/*
 * Adds a discovery entry point to the session lifecycle; it takes an Android Context and reports
 * failures as an error event plus debug info.
 */
package com.facebook.wearable.mediastream.sessionx.services.connection.intf

import android.content.Context
import com.facebook.wearable.mediastream.api.errors.DebugInfo
import com.facebook.wearable.mediastream.api.errors.MediaStreamErrorEvent

interface IDeviceDiscoveryService : IMediaStreamSessionService {
  fun startDeviceDiscovery(
      context: Context,
      errorEventCallbacks: (error: MediaStreamErrorEvent, debugInfo: DebugInfo) -> Unit
  )
}
