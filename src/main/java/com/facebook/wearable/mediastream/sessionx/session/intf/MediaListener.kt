/*
 * Audio and video each have three callbacks, for the codec buffer, configuration updates and
 * encoded frames, while metadata and photos arrive through one callback each.
 */
package com.facebook.wearable.mediastream.sessionx.session.intf

import com.facebook.wearable.mediastream.sessionx.data.models.AudioConfig
import com.facebook.wearable.mediastream.sessionx.data.models.FrameData
import com.facebook.wearable.mediastream.sessionx.data.models.VideoConfig
import java.nio.ByteBuffer

/**
 * Media delivered by the session: codec configuration, encoded frames, stream configuration
 * updates, metadata and captured photos.
 */
interface MediaListener {
    fun onAudioCodec(buffer: ByteBuffer)

    fun onAudioConfigUpdate(audioConfig: AudioConfig)

    fun onAudioFrame(frameData: FrameData)

    /**
     * Each metadata buffer arrives with presentationTimeUs, an integer tag and a uuid string.
     */
    fun onMetadataPayload(metadata: ByteBuffer, presentationTimeUs: Long, tag: Int, uuid: String)

    fun onPhotoData(buffer: ByteBuffer)

    fun onVideoCodec(buffer: ByteBuffer)

    fun onVideoConfigUpdate(videoConfig: VideoConfig)

    fun onVideoFrame(frameData: FrameData)
}
