/*
 * Sends each piece of encoded video from the stream to two independent sinks: the decoder kept in
 * the shared streaming state, and the listener. The decoder gets the data when decoded forwarding
 * is on or a surface is set. The listener gets it when encoded forwarding is on, so one buffer can
 * reach both. Listener calls are launched on the scope rather than made inline. The default scope
 * uses a SupervisorJob, so one failing delivery does not cancel the others.
 */
package com.meta.wearable.dat.camera.internal.listeners.media

import com.facebook.wearable.mediastream.sessionx.data.models.FrameData
import com.meta.wearable.dat.camera.internal.StreamingStateData
import com.meta.wearable.dat.camera.internal.codec.VideoDecoder
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATVideoEventListener
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Video-specific adapter for listeners. Processes video codec and video frame events by
 * forwarding to video decoder and/or listener based on configuration.
 */
internal class VideoListenerAdapter(
    private val listener: MetaWearablesDATVideoEventListener,
    stateData: StreamingStateData,
    scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob()),
) : BaseMediaListenerAdapter(stateData, scope) {

  override fun onVideoCodec(buffer: ByteBuffer) {
    // When videoDecoder is null, the decoder path drops the data silently. The listener path still
    // runs if its flag is set.
    if (stateData.decodedVideoForwarding || stateData.surface != null) {
      stateData.videoDecoder?.enqueue(buffer)
    }
    if (stateData.encodedVideoForwarding) {
      // The leading true here, against false in onVideoFrame, tells the listener that this is
      // codec configuration rather than frame data. No frame timestamp exists, so 0 is passed.
      scope.launch { listener.encodedVideoFrameReceived(true, buffer, 0) }
    }
  }

  override fun onVideoFrame(frameData: FrameData) {
    if (stateData.decodedVideoForwarding || stateData.surface != null) {
      // The same buffer instance goes to the decoder and to the launched listener coroutine.
      stateData.videoDecoder?.enqueue(frameData.buffer, frameData.presentationTimeUs)
    }
    if (stateData.encodedVideoForwarding) {
      scope.launch {
        listener.encodedVideoFrameReceived(false, frameData.buffer, frameData.presentationTimeUs)
      }
    }
  }

  fun decodedVideoFrameReceived(
      buffer: ByteBuffer,
      width: Int,
      height: Int,
      presentationTimeUs: Long
  ) {
    // Each frame gets its own launch. On the default multithreaded dispatcher, consecutive frames
    // are not guaranteed to reach the listener in call order.
    scope.launch { listener.decodedVideoFrameReceived(buffer, width, height, presentationTimeUs) }
  }
}
