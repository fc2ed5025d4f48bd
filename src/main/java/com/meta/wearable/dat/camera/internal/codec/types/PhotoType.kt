/*
 * Names the two photo output types a PhotoFormat can carry.
 */
package com.meta.wearable.dat.camera.internal.codec.types

/** Photo type. */
internal enum class PhotoType {
  HEIC,
  BITMAP
}
