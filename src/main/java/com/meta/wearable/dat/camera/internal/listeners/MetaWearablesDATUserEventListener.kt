package com.meta.wearable.dat.camera.internal.listeners

/**
 * Sent only when the device reports the camera-on action.
 */
internal interface MetaWearablesDATUserEventListener : EventListener {
  /** Called when the user uses the Device to request a camera on. */
  fun requestCameraOn()
}
