package com.facebook.wearable.mediastream.sessionx.data.models

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper

/**
   * Audio configuration for media stream
   */
@DataClassGenerate(equalsHashCode = Mode.OMIT, toString_uniqueJvmName = Mode.OMIT)
data class AudioConfig(
    @AudioCodec
    val codec: Int = AudioCodec.AAC_HE,
    val sampleRateHz: Long = 48000,
    val bitrateBps: Long = 96000,
    val numChannels: Int = 2
): DataClassSuper() {

}
