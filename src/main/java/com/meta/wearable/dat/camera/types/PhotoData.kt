package com.meta.wearable.dat.camera.types

import java.nio.ByteBuffer

/**
 * Callers must handle both cases, since the sealed type lets a photo arrive as either raw HEIC
 * bytes or a decoded Bitmap.
 */
sealed interface PhotoData {
  /**
   * Photo captured as HEIC format.
   *
   * @property data Raw HEIC image bytes
   */
  data class HEIC(val data: ByteBuffer) : PhotoData

  /**
   * Photo captured as Bitmap.
   *
   * @property bitmap The Android Bitmap
   */
  data class Bitmap(val bitmap: android.graphics.Bitmap) : PhotoData
}
