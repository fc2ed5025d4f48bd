/*
 * Internal sealed photo events; the single variant, PhotoCaptured, wraps one PhotoData.
 */
package com.meta.wearable.dat.camera.internal.events

internal sealed class PhotoEvent : Event {
  data class PhotoCaptured(val photoData: PhotoData) : PhotoEvent()
}
