/*
 * Turns video event messages received on a Handler thread into calls on a nullable video listener,
 * made from a coroutine launched on backgroundScope. handleMessage accepts only VideoEvent
 * payloads and ignores anything else. The coroutine maps codec configuration, encoded frames and
 * decoded frames onto the listener's two callbacks. dispose runs the parent's dispose first and
 * then clears the listener.
 */
package com.meta.wearable.dat.camera.internal.handlers

import android.os.HandlerThread
import android.os.Message
import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.internal.events.VideoEvent
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATVideoEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class VideoEventHandler(
    handlerThread: HandlerThread,
    private val backgroundScope: CoroutineScope,
) : DisposableHandler(handlerThread) {

  private companion object {
    private const val TAG = "DAT:STREAM:VideoEventHandler"
  }

  var videoEventListener: MetaWearablesDATVideoEventListener? = null

  private fun handleVideoEventMessage(event: VideoEvent): Job {
    return backgroundScope.launch {
      BLog.d(TAG, "handleVideoEventMessage: ${event::class.simpleName}")
      // Codec data and encoded frames share encodedVideoFrameReceived and differ by isCodec; the
      // codec call passes no presentationTimeUs, so the listener's default value applies.
      when (event) {
        is VideoEvent.EncodedVideoCodec ->
            videoEventListener?.encodedVideoFrameReceived(
                isCodec = true,
                buffer = event.data,
            )
        is VideoEvent.EncodedVideoFrame ->
            videoEventListener?.encodedVideoFrameReceived(
                isCodec = false,
                buffer = event.data,
                presentationTimeUs = event.presentationTimeUs,
            )
        is VideoEvent.DecodedVideoFrame ->
            videoEventListener?.decodedVideoFrameReceived(
                buffer = event.data,
                width = event.width,
                height = event.height,
                presentationTimeUs = event.presentationTimeUs,
            )
      }
    }
  }

  override fun dispose() {
    super.dispose()
    videoEventListener = null
  }

  override fun handleMessage(msg: Message) {
    BLog.d(TAG, "handleMessage: ${msg.obj::class.simpleName}")
    // Any payload other than a VideoEvent matches no branch and is dropped without a callback.
    when (val event = msg.obj) {
      is VideoEvent -> handleVideoEventMessage(event)
    }
  }
}
