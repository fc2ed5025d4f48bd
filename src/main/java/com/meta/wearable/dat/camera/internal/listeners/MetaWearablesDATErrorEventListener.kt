package com.meta.wearable.dat.camera.internal.listeners

import com.meta.wearable.dat.camera.internal.events.Error

/**
 * Connection errors come from session error events, streaming errors from stream-stop events.
 */
internal interface MetaWearablesDATErrorEventListener : EventListener {
  /**
   * Called when a connection error occurs.
   *
   * @param errorId the error ID.
   */
  fun connectionError(errorId: Error)

  /**
   * Called when a streaming error occurs.
   *
   * @param errorId the error ID.
   */
  fun streamingError(errorId: Error)
}
