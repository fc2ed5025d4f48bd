/*
 * Finishes a photo transfer. Unless trailing data is being ignored, it wraps the received bytes
 * according to the configured photo format and emits PhotoCaptured, then PhotoReceived. A false
 * return means no events were sent.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import android.graphics.Bitmap

import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.internal.codec.ImageUtils
import com.meta.wearable.dat.camera.internal.codec.types.PhotoType
import com.meta.wearable.dat.camera.internal.events.PhotoData
import com.meta.wearable.dat.camera.internal.events.PhotoEvent
import com.meta.wearable.dat.camera.internal.events.StreamingStateFlowEvent

import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class PhotoCastBufferEndHandler {

  fun handlePhotoCastBufferEnd(photoBuffer: ByteBuffer, context: MediaMessageContext): Boolean {
    BLog.d(TAG, "handlePhotoCastBufferEnd")
    if (context.ignoreTrailingMediaData) {
      BLog.d(TAG, "Ignoring trailing media data")
      return false
    }

    // Sets the byte order on the caller's buffer itself, so the change persists after this call.
    photoBuffer.order(ByteOrder.LITTLE_ENDIAN)
    val photoData = getPhotoData(photoBuffer, context) ?: return false
    context.sendEvent(PhotoEvent.PhotoCaptured(photoData))
    context.sendEvent(StreamingStateFlowEvent.PhotoReceived)

    return true
  }

  internal fun getBitmap(buffer: ByteBuffer): Bitmap? {
    val heicBytes = ByteArray(buffer.remaining())
    // Copies every remaining byte, which moves the buffer's position to its limit.
    buffer[heicBytes]
    return ImageUtils.decodeHeicWithOrientation(heicBytes)
  }

  internal fun getPhotoData(photoBuffer: ByteBuffer, context: MediaMessageContext): PhotoData? {
    // A missing state or format falls through to else, so no photo is produced.
    val photoFormat = context.streamingStateData?.photoFormat?.type
    return when (photoFormat) {
      PhotoType.HEIC -> PhotoData(PhotoType.HEIC, photoBuffer, null)
      // A failed decode still yields PhotoData with a null bitmap, so the events are still sent.
      PhotoType.BITMAP -> PhotoData(PhotoType.BITMAP, null, getBitmap(photoBuffer))
      else -> {
        BLog.d(TAG, "Unknown photo format")
        null
      }
    }
  }

  private companion object {
    const val TAG = "DAT:PhotoCastBufferEndHandler"
  }
}
