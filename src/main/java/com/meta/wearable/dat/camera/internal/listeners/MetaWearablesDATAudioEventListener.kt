package com.meta.wearable.dat.camera.internal.listeners

import java.nio.ByteBuffer

/**
 * Audio frames arrive either encoded, with codec configuration marked by isCodec, or decoded, so
 * implementers may receive both kinds.
 */
internal interface MetaWearablesDATAudioEventListener : EventListener {
  /**
   * Called when a new encoded audio frame is received.
   *
   * @param isCodec true if the frame contains codec configuration data.
   * @param buffer the raw audio frame data.
   * @param presentationTimeUs the presentation timestamp (in microseconds) of the audio frame.
   */
  fun encodedAudioFrameReceived(isCodec: Boolean, buffer: ByteBuffer, presentationTimeUs: Long = 0L)

  /**
   * Called when a new decoded audio frame is received.
   *
   * @param flags the flags of the frame.
   * @param buffer the raw audio frame data.
   */
  fun decodedAudioFrameReceived(flags: Int, buffer: ByteBuffer)
}
