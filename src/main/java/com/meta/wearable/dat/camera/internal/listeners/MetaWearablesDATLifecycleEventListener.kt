package com.meta.wearable.dat.camera.internal.listeners

/**
 * Each callback carries no data, so implementers must track state themselves.
 */
internal interface MetaWearablesDATLifecycleEventListener : EventListener {
  /** Called when the device has connected. */
  fun connected()

  /** Called when the device has disconnected. */
  fun disconnected()

  /** Called when streaming has started. */
  fun startedStreaming()

  /** Called when streaming has stopped. */
  fun stoppedStreaming()
}
