/*
 * Wraps a photo output type; the default getter builds a new BITMAP format on each read.
 */
package com.meta.wearable.dat.camera.internal.codec.types

/** Photo format configuration. */
internal data class PhotoFormat(
    val type: PhotoType,
) {
  companion object {
    val defaultFormat: PhotoFormat
      get() = PhotoFormat(type = PhotoType.BITMAP)
  }
}
