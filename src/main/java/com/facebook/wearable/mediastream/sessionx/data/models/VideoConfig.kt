package com.facebook.wearable.mediastream.sessionx.data.models

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper

/**
 * Video stream configuration asked of the device. The ABR ladders are strings of rungs (start
 * bitrate, width, height, frame rate, end bitrate, ...) as AbrLadderGenerator writes them.
 */
@DataClassGenerate(equalsHashCode = Mode.OMIT, toString_uniqueJvmName = Mode.OMIT)
data class VideoConfig(
    @VideoCodec
    val codec: Int = VideoCodec.HEVC,
    val width: Int = 720,
    val height: Int = 1280,
    val bitrateBps: Int = 2_000_000,
    val frameRate: Int = 30,
    val iFrameIntervalSec: Int = 1,
    @StreamModeType
    val streamMode: Int = StreamModeType.CAPTURE,
    @EISMode
    val eisMode: Int = EISMode.DISABLED,
    val primaryAbrLadder: String = "",
    val secondaryAbrLadder: String = "",
): DataClassSuper()
