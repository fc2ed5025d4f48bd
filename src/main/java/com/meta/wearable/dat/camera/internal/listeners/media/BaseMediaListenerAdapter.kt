/*
 * Gives MediaListener callbacks empty bodies so subclasses override only the events they handle,
 * and holds the streaming state and coroutine scope they use to check forwarding settings and
 * launch listener calls.
 */
package com.meta.wearable.dat.camera.internal.listeners.media

import com.facebook.wearable.mediastream.sessionx.data.models.AudioConfig
import com.facebook.wearable.mediastream.sessionx.data.models.FrameData
import com.facebook.wearable.mediastream.sessionx.data.models.VideoConfig
import com.facebook.wearable.mediastream.sessionx.session.intf.MediaListener
import com.meta.wearable.dat.camera.internal.StreamingStateData
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope

internal abstract class BaseMediaListenerAdapter(
    protected val stateData: StreamingStateData,
    protected val scope: CoroutineScope,
) : MediaListener {
  /**
   * Ignored here; the audio adapter overrides this to feed the decoder and listener.
   */
  override fun onAudioCodec(buffer: ByteBuffer) {}

  override fun onAudioConfigUpdate(audioConfig: AudioConfig) {}

  override fun onAudioFrame(frameData: FrameData) {}

  override fun onMetadataPayload(
      metadata: ByteBuffer,
      presentationTimeUs: Long,
      tag: Int,
      uuid: String,
  ) {}

  /**
   * Photo bytes are dropped unless a subclass, such as the photo adapter, overrides this.
   */
  override fun onPhotoData(buffer: ByteBuffer) {}

  override fun onVideoCodec(buffer: ByteBuffer) {}

  override fun onVideoConfigUpdate(videoConfig: VideoConfig) {}

  override fun onVideoFrame(frameData: FrameData) {}
}
