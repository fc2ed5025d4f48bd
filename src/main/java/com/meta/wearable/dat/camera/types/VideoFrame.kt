package com.meta.wearable.dat.camera.types

import java.nio.ByteBuffer

/**
 * A single frame of video data from the camera stream.
 *
 * @property buffer Frame data
 * @property width Frame width in pixels
 * @property height Frame height in pixels
 * @property presentationTimeUs Timestamp in microseconds
 * @property isCompressed True if the frame data is compressed
 */
data class VideoFrame(
    val buffer: ByteBuffer,
    val width: Int,
    val height: Int,
    val presentationTimeUs: Long = 0,
    val isCompressed: Boolean = false,
)
