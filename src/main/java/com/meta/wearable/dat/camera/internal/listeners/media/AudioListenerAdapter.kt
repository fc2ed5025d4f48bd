package com.meta.wearable.dat.camera.internal.listeners.media

import com.facebook.wearable.mediastream.sessionx.data.models.FrameData
import com.meta.wearable.dat.camera.internal.StreamingStateData
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATAudioEventListener
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Each encoded or decoded delivery runs in its own coroutine on the scope, so listener calls never
 * block the SessionX callback thread and may finish out of order.
 */
internal class AudioListenerAdapter(
    private val listener: MetaWearablesDATAudioEventListener,
    stateData: StreamingStateData,
    scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob()),
) : BaseMediaListenerAdapter(stateData, scope) {
  override fun onAudioCodec(buffer: ByteBuffer) {
    // Hand the codec config to the decoder when decoded audio is forwarded.
    if (stateData.decodedAudioForwarding) {
      // The first argument marks this buffer as codec config rather than a media frame.
      stateData.audioDecoder?.enqueue(true, buffer)
    }

    // Forward the encoded codec config to the listener.
    if (stateData.encodedAudioForwarding) {
      // The same buffer is also given to the decoder, so both consumers see it concurrently when
      // both forwarding modes are on.
      scope.launch {
        @Suppress("DEPRECATION")
        listener.encodedAudioFrameReceived(true, buffer, 0L)
      }
    }
  }

  override fun onAudioFrame(frameData: FrameData) {
    // Hand the frame to the decoder when decoded audio is forwarded.
    if (stateData.decodedAudioForwarding) {
      stateData.audioDecoder?.enqueue(false, frameData.buffer, frameData.presentationTimeUs)
    }

    // Forward encoded audio frames.
    if (stateData.encodedAudioForwarding) {
      scope.launch {
        @Suppress("DEPRECATION")
        listener.encodedAudioFrameReceived(
            false,
            frameData.buffer,
            frameData.presentationTimeUs,
        )
      }
    }
  }

  /**
   * Runs the listener call on the scope instead of the caller's thread.
   */
  fun decodedAudioFrameReceived(flags: Int, buffer: ByteBuffer) {
    scope.launch { listener.decodedAudioFrameReceived(flags, buffer) }
  }
}
