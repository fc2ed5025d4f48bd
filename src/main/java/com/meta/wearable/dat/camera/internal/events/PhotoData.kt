/*
 * Internal holder for a photo: its PhotoType, plus an encoded buffer and a raw bitmap, either of
 * which may be null.
 */
package com.meta.wearable.dat.camera.internal.events

import android.graphics.Bitmap
import com.meta.wearable.dat.camera.internal.codec.types.PhotoType
import java.nio.ByteBuffer

internal data class PhotoData(
    val type: PhotoType,
    val encodedPhoto: ByteBuffer?,
    val rawBitmap: Bitmap?,
)
