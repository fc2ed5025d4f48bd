/*
 * Dispatches audio events posted to a HandlerThread's looper. Any message whose obj is an
 * AudioEvent becomes a background coroutine that forwards the payload to the current audio
 * listener, and other objects are dropped. The listener is read inside the coroutine, so events
 * that arrive before it is set, or after dispose clears it, are silently lost.
 */
package com.meta.wearable.dat.camera.internal.handlers

import android.os.HandlerThread
import android.os.Message
import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.internal.events.AudioEvent
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATAudioEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AudioEventHandler(
    handlerThread: HandlerThread,
    private val backgroundScope: CoroutineScope
) : DisposableHandler(handlerThread) {
  private companion object {
    private const val TAG = "DAT:STREAM:AudioEventHandler"
  }

  // setup state

  var audioEventListener: MetaWearablesDATAudioEventListener? = null

  /**
   * Launching means the handler thread returns at once, and the listener runs on backgroundScope
   * rather than on the looper.
   */
  private fun handleAudioEventMessage(event: AudioEvent): Job =
      backgroundScope.launch {
        BLog.d(TAG, "handleAudioEventMessage: ${event::class.simpleName}")

        // The boolean marks codec configuration: false for frames and true for codec data.
        when (event) {
          is AudioEvent.EncodedAudioFrame ->
              audioEventListener?.encodedAudioFrameReceived(
                  false, event.data, event.presentationTimeUs)
          // codec config is delivered without a presentation timestamp
          is AudioEvent.EncodedAudioCodec ->
              audioEventListener?.encodedAudioFrameReceived(true, event.data)
          is AudioEvent.DecodedAudioFrame ->
              audioEventListener?.decodedAudioFrameReceived(event.flags, event.data)
        }
      }

  // handler methods
  override fun dispose() {
    super.dispose()

    audioEventListener = null
  }

  override fun handleMessage(msg: Message) {
    BLog.d(TAG, "handleMessage: ${msg.obj::class.simpleName}")

    when (val event = msg.obj) {
      // audio event
      is AudioEvent -> handleAudioEventMessage(event)

      else -> null
    }
  }
}
