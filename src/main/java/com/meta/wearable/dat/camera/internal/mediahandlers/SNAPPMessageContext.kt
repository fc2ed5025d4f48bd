/*
 * Callbacks for SNAPP reply handlers: sendEvent forwards to stateStrategy, and the connect and
 * shutdown hooks do nothing unless overridden.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import com.meta.wearable.dat.camera.internal.StreamingStateStrategy
import com.meta.wearable.dat.camera.internal.events.Event

internal interface SNAPPMessageContext {
  val stateStrategy: StreamingStateStrategy

  val connectionStateExitInitiated: Boolean

  fun sendEvent(event: Event) {
    stateStrategy.sendEvent(event)
  }

  fun onConnectSuccess() {}

  fun onShutdownResponse(errorCodeName: String) {}
}
