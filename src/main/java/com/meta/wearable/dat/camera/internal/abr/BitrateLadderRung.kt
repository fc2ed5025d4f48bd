/*
 * Holds one rung of a bitrate ladder, with its quality, frame size, frame rate and allowed bitrate
 * range, and turns it into a VideoFormat.
 */
package com.meta.wearable.dat.camera.internal.abr

import android.media.MediaCodecInfo
import com.meta.wearable.dat.camera.internal.codec.types.VideoCodec
import com.meta.wearable.dat.camera.internal.codec.types.VideoFormat

internal data class BitrateLadderRung(
    val quality: Quality,
    val width: Int,
    val height: Int,
    val frameRate: Int,
    val bitrateRange: IntRange
) {
    /**
     * By default the bitrate is the range's top capped by maxBitrate, so 250000..500000 with
     * maxBitrate 400000 gives 400000.
     */
    fun toVideoFormat(
        maxBitrate: Int = Integer.MAX_VALUE, // throttle from user
        videoCodec: VideoCodec = VideoCodec.H265,
        bitrate: Int = bitrateRange.last.coerceAtMost(maxBitrate), // take the high end of the range
        colorFormat: Int =
            MediaCodecInfo.CodecCapabilities
                .COLOR_FormatYUV420Planar // 19
    ): VideoFormat {
        // Every rung gets the same iFrameInterval of 3.
        return VideoFormat(
            codec = videoCodec,
            width = width,
            height = height,
            frameRate = frameRate,
            iFrameInterval = 3,
            bitRate = bitrate,
            colorFormat = colorFormat
        )
    }
}
