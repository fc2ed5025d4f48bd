package com.meta.wearable.dat.camera.internal.listeners.media

import android.graphics.Bitmap
import com.meta.wearable.dat.camera.internal.StreamingStateData
import com.meta.wearable.dat.camera.internal.codec.ImageUtils
import com.meta.wearable.dat.camera.internal.codec.types.PhotoType
import com.meta.wearable.dat.camera.internal.events.PhotoData
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATPhotoEventListener
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Handles raw photo data emitted by the MediaListener and adapts it into a `PhotoData`
 * instance that is passed to the photo event listener.
 */
internal class PhotoListenerAdapter(
    val listener: MetaWearablesDATPhotoEventListener,
    stateData: StreamingStateData,
    scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob()),
) : BaseMediaListenerAdapter(stateData, scope) {

  // Helper function to convert ByteBuffer to Bitmap
  private fun getBitmap(buffer: ByteBuffer): Bitmap? {
    // Copies only the bytes from the current position to the limit, leaving the buffer's position
    // at its limit.
    val bytes = ByteArray(buffer.remaining())
    buffer.get(bytes)
    return ImageUtils.decodeHeicWithOrientation(bytes)
  }

  /**
   * The copy is needed because the coroutine reads the photo later, after this callback has
   * returned and the caller may reuse its buffer.
   */
  override fun onPhotoData(buffer: ByteBuffer) {
    // Set byte order to little-endian
    buffer.order(ByteOrder.LITTLE_ENDIAN)

    // Create a copy of the buffer to avoid modifying the original
    val localBuffer = ByteBuffer.allocate(buffer.capacity())
    // Rewinding sets the position to zero but leaves the limit alone, so the copy covers bytes up
    // to the limit, not up to the capacity.
    buffer.rewind() // Make sure position is at the start
    localBuffer.put(buffer) // Copy data to the new buffer
    localBuffer.flip() // Reset position to the start of the new buffer

    // Reset the original buffer's position to keep it reusable
    buffer.rewind()

    // With no photo format set, the photo is dropped and no callback is made.
    stateData.photoFormat?.let { photoFormat ->
      scope.launch {
        val photoData =
            when (photoFormat.type) {
              // BITMAP decodes the bytes on the scope's dispatcher, while HEIC hands over the raw
              // copy undecoded.
              PhotoType.BITMAP -> PhotoData(PhotoType.BITMAP, null, getBitmap(localBuffer))
              PhotoType.HEIC -> PhotoData(PhotoType.HEIC, localBuffer, null)
            }

        // Pass the photo data to the listener
        @Suppress("DEPRECATION") listener.capturedPhotoReceived(photoData)
      }
    }
  }
}
