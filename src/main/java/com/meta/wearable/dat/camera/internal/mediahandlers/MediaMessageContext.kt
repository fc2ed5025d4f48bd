/*
 * Callback surface that media handlers use to reach streaming state. Events forward to
 * stateStrategy, the two flags read streamingStateData, and every media hook defaults to a no-op,
 * so implementers override only what they need.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import com.meta.wearable.dat.camera.internal.StreamingStateData
import com.meta.wearable.dat.camera.internal.StreamingStateStrategy
import com.meta.wearable.dat.camera.internal.events.Event

import java.nio.ByteBuffer

internal interface MediaMessageContext {
  val stateStrategy: StreamingStateStrategy

  /**
   * Null when no streaming state exists, in which case both flags below read false.
   */
  val streamingStateData: StreamingStateData?

  val ignoreTrailingMediaData: Boolean
    get() = streamingStateData?.ignoreTrailingMediaData ?: false

  val stopStreamRequested: Boolean
    get() = streamingStateData?.stopStreamRequested ?: false

  fun sendEvent(event: Event) {
    stateStrategy.sendEvent(event)
  }

  fun enqueueVideoCodec(buffer: ByteBuffer) {}

  fun enqueueVideoFrame(buffer: ByteBuffer, presentationTimeUs: Long) {}

  fun onVideoFrame(presentationTimeUs: Long) {}

  fun onVersionInfoReceived(minVersion: Int, maxVersion: Int) {}

  fun enqueueAudioCodec(isConfig: Boolean, buffer: ByteBuffer) {}

  fun enqueueAudioFrame(buffer: ByteBuffer, presentationTimeUs: Long) {}

  fun onStreamingStarted() {}

  /**
   * Null by default, meaning no adjusted timestamp is offered.
   */
  fun adjustVideoPts(presentationTimeUs: Long): Long? = null

  fun adjustAudioPts(presentationTimeUs: Long): Long? = null
}
