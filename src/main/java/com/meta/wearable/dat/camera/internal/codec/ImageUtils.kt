/*
 * Turns HEIC bytes into an upright Bitmap. The EXIF orientation is read from its own stream and
 * mapped to a Matrix. Only a non-identity matrix leads to a second, transformed bitmap, and the
 * decoded original is recycled once a distinct copy replaces it. An EXIF read error or an
 * out-of-memory error while transforming leaves the image unrotated, and a failed decode gives
 * null.
 */
package com.meta.wearable.dat.camera.internal.codec

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.annotation.VisibleForTesting
import androidx.exifinterface.media.ExifInterface
import com.facebook.debug.log.BLog
import java.io.ByteArrayInputStream
import java.io.IOException

object ImageUtils {
  private const val TAG = "DAT:ImageUtils"

  /**
   * Decode heic data in bytes into a Bitmap and apply orientation info. The use case for this
   * function is when we want to handle HEIC data as a Bitmap.
   *
   * @param heicBytes heic image raw data
   * @return a bitmap with applied orientation or null if something went wrong
   */
  fun decodeHeicWithOrientation(heicBytes: ByteArray): Bitmap? {
    val exifInfo = getExifInfoFromHeic(heicBytes)
    val transform = getTransformFromExif(exifInfo)

    // Decode the image
    val originalBitmap = BitmapFactory.decodeByteArray(heicBytes, 0, heicBytes.size)

    // Null means BitmapFactory could not decode the data; a zero-sized result is handled the same
    // way after being recycled.
    if (originalBitmap == null || originalBitmap.width == 0 || originalBitmap.height == 0) {
      originalBitmap?.recycle()
      return null
    }

    var bitmap =
        if (transform.isIdentity) {
          originalBitmap
        } else {
          val result =
              applyTransform(
                  source = originalBitmap,
                  transform = transform,
              )
          // applyTransform returns the source itself on out-of-memory, so the original is recycled
          // only when a new bitmap replaced it; otherwise the caller would get a recycled bitmap.
          if (result !== originalBitmap) {
            originalBitmap.recycle()
          }
          result
        }
    return bitmap
  }

  @VisibleForTesting
  internal fun getTransformFromExif(exifInfo: ExifInterface?): Matrix {
    val transform = Matrix()
    if (exifInfo == null) {
      return transform
    }
    // A missing tag reads as ORIENTATION_NORMAL, which hits the else branch and keeps the identity
    // matrix.
    val orientation: Int =
        exifInfo.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL,
        )
    when (orientation) {
      ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> transform.postScale(-1f, 1f)

      ExifInterface.ORIENTATION_ROTATE_180 -> transform.postRotate(180f)

      ExifInterface.ORIENTATION_FLIP_VERTICAL -> transform.postScale(1f, -1f)

      ExifInterface.ORIENTATION_TRANSPOSE -> {
        // The scale is applied after the rotation: (0,1) rotates to (-1,0), then mirrors to (1,0),
        // so x and y swap.
        transform.postRotate(90f)
        transform.postScale(-1f, 1f)
      }

      ExifInterface.ORIENTATION_ROTATE_90 -> transform.postRotate(90f)

      ExifInterface.ORIENTATION_TRANSVERSE -> {
        // With 270 degrees, (1,0) rotates to (0,-1) and the mirror keeps it there, so (x,y) maps
        // to (-y,-x).
        transform.postRotate(270f)
        transform.postScale(-1f, 1f)
      }

      ExifInterface.ORIENTATION_ROTATE_270 -> transform.postRotate(270f)

      else -> {
        /* do nothing */
      }
    }
    return transform
  }

  private fun getExifInfoFromHeic(heicBytes: ByteArray): ExifInterface? {
    return try {
      val inStream = ByteArrayInputStream(heicBytes)
      // use closes the stream even if the ExifInterface constructor throws.
      inStream.use { ExifInterface(it) }
    } catch (e: IOException) {
      BLog.w(TAG, "Failed to read EXIF from HEIC image", e)
      null
    }
  }

  private fun applyTransform(source: Bitmap, transform: Matrix): Bitmap {
    val width: Int
    val height: Int
    try {
      width = source.width
      height = source.height
    } catch (e: OutOfMemoryError) {
      BLog.e(TAG, "Failed to apply transformation due to memory", e)
      return source
    }
    var bitmap =
        try {
          // createBitmap fits the output to the transformed bounds, so rotating about the origin
          // needs no translate; a 90-degree turn of a 4000x3000 image yields 3000x4000.
          Bitmap.createBitmap(source, 0, 0, width, height, transform, true)
        } catch (e: OutOfMemoryError) {
          BLog.e(TAG, "Failed to apply transformation due to memory", e)
          return source
        }
    return bitmap
  }
}
