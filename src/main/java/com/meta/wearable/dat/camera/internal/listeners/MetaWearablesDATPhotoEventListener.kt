package com.meta.wearable.dat.camera.internal.listeners

import com.meta.wearable.dat.camera.internal.events.PhotoData

/**
 * A fun interface, so it can be supplied as a lambda.
 */
internal fun interface MetaWearablesDATPhotoEventListener : EventListener {
  /**
   * Called when a new photo is received.
   *
   * @param photo the photo data.
   */
  fun capturedPhotoReceived(photo: PhotoData)
}
