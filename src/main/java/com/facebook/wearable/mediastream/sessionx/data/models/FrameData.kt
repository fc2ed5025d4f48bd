package com.facebook.wearable.mediastream.sessionx.data.models

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper
import java.nio.ByteBuffer

/**
 * Video frame data
 */
@DataClassGenerate(equalsHashCode = Mode.OMIT, toString_uniqueJvmName = Mode.OMIT)
data class FrameData(
    val buffer: ByteBuffer,
    val presentationTimeUs: Long,
    val isIDRSlice: Boolean
): DataClassSuper()
