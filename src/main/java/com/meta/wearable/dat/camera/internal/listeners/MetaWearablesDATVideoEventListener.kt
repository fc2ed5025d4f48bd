package com.meta.wearable.dat.camera.internal.listeners

import java.nio.ByteBuffer

/**
 * The encoded callback defaults the timestamp to 0 when none is given, while the decoded callback
 * always requires one together with the frame size in pixels.
 */
internal interface MetaWearablesDATVideoEventListener : EventListener {
  /**
   * Called when a new encoded video frame is received.
   *
   * @param isCodec true if the frame contains codec configuration data.
   * @param buffer the raw video frame data.
   * @param presentationTimeUs the presentation timestamp (in microseconds) of the video frame.
   */
  fun encodedVideoFrameReceived(isCodec: Boolean, buffer: ByteBuffer, presentationTimeUs: Long = 0L)

  /**
   * Called when a new decoded video frame is received.
   *
   * @param buffer the raw video frame data.
   * @param width the width of the video frame in pixels.
   * @param height the height of the video frame in pixels.
   * @param presentationTimeUs the presentation timestamp (in microseconds) of the video frame.
   */
  fun decodedVideoFrameReceived(buffer: ByteBuffer, width: Int, height: Int, presentationTimeUs: Long)
}
