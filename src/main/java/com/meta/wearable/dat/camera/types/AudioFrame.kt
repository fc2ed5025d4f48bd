package com.meta.wearable.dat.camera.types

import java.nio.ByteBuffer

/**
 * A single frame of raw audio data from the audio stream.
 *
 * @property buffer Raw audio data
 */
data class AudioFrame(
    val buffer: ByteBuffer,
)
