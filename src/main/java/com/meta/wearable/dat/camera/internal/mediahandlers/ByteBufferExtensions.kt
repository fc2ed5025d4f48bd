package com.meta.wearable.dat.camera.internal.mediahandlers

import java.nio.ByteBuffer

/**
 * Safely converts a ByteBuffer to a ByteArray without affecting the buffer's position. This function
 * handles both heap buffers and direct buffers. For heap buffers that support array access, it copies
 * the remaining bytes from the array. For direct buffers or buffers without arrays, it copies the data
 * without modifying the original position.
 */
internal fun ByteBuffer.toByteArraySafe(): ByteArray =
    if (hasArray()) {
      // Heap buffer with accessible array: the bytes from position to limit
      array().copyOfRange(arrayOffset() + position(), arrayOffset() + limit())
    } else {
      // Direct buffer or buffer without accessible array
      // Save current position and copy data without affecting it
      val currentPosition = position()
      val bytes = ByteArray(remaining())
      get(bytes)
      // Restore the original position
      position(currentPosition)
      // Only the position is restored; a buffer with position 4 and limit 10 yields 6 bytes and is
      // left at position 4.
      bytes
    }
