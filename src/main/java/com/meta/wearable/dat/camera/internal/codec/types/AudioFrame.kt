package com.meta.wearable.dat.camera.internal.codec.types

import java.nio.ByteBuffer

/** Audio frame. */
internal class AudioFrame(
    val isCodecFrame: Boolean,
    val data: ByteBuffer,
    val presentationTimeUs: Long = 0
)
