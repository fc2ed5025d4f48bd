/*
 * Delivers photo, streaming-error and streaming-lifecycle events from Android Handler messages to
 * nullable listener callbacks, running each callback in a coroutine launched on backgroundScope.
 * handleMessage picks out photo events and hands every other event to the parent's handleMessage.
 * The error and lifecycle overrides handle the streaming cases themselves and pass any other event
 * back to the parent implementation from inside their coroutine. Listeners are read when the
 * coroutine runs, so a photo event whose coroutine runs after dispose has cleared
 * photoEventListener is logged but reaches no callback.
 */
package com.meta.wearable.dat.camera.internal.handlers

import android.os.HandlerThread
import android.os.Message
import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.internal.events.ErrorEvent
import com.meta.wearable.dat.camera.internal.events.Event
import com.meta.wearable.dat.camera.internal.events.LifecycleEvent
import com.meta.wearable.dat.camera.internal.events.PhotoEvent
import com.meta.wearable.dat.camera.internal.events.StreamingErrorEvent
import com.meta.wearable.dat.camera.internal.events.StreamingLifecycleEvent
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATPhotoEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class GenericMediaEventsHandler(
    handlerThread: HandlerThread,
    private val backgroundScope: CoroutineScope,
    stateStrategy: StateStrategy?,
) : GenericEventsHandler(handlerThread, backgroundScope, stateStrategy) {

  private companion object {
    private const val TAG = "DAT:STREAM:GenericMediaEventsHandler"
  }

  /**
   * Set by the owner and read inside each launched coroutine, so the listener present when the
   * coroutine runs gets the photo.
   */
  var photoEventListener: MetaWearablesDATPhotoEventListener? = null

  /**
   * Returns the launched Job at once; the listener is called later from the coroutine, not from
   * inside handleMessage.
   */
  private fun handlePhotoEventMessage(event: PhotoEvent): Job {
    return backgroundScope.launch {
      BLog.d(TAG, "handlePhotoEventMessage: ${event::class.simpleName}")
      when (event) {
        is PhotoEvent.PhotoCaptured -> photoEventListener?.capturedPhotoReceived(event.photoData)
      }
    }
  }

  override fun dispose() {
    photoEventListener = null
    super.dispose()
  }

  override fun handleErrorEventMessage(event: ErrorEvent): Job {
    return backgroundScope.launch {
      BLog.d(TAG, "handleErrorEventMessage: ${event::class.simpleName}")
      // The three streaming error types report only their errorId through streamingError; any
      // other ErrorEvent goes to the parent handler.
      when (event) {
        is StreamingErrorEvent.StartStreamError,
        is StreamingErrorEvent.StreamingError,
        is StreamingErrorEvent.StopStreamError -> errorEventListener?.streamingError(event.errorId)
        else -> super.handleErrorEventMessage(event)
      }
    }
  }

  override fun handleLifecycleEventMessage(event: LifecycleEvent): Job {
    return backgroundScope.launch {
      BLog.d(TAG, "handleLifecycleEventMessage: ${event::class.simpleName}")
      when (event) {
        is StreamingLifecycleEvent.StartedStreaming -> {
          lifecycleEventListener?.startedStreaming()
        }
        is StreamingLifecycleEvent.StoppedStreaming -> {
          lifecycleEventListener?.stoppedStreaming()
        }
        else -> super.handleLifecycleEventMessage(event)
      }
    }
  }

  override fun handleMessage(msg: Message) {
    BLog.d(TAG, "handleMessage: ${msg.obj::class.simpleName}")
    // msg.obj must be an Event, or the cast throws; PhotoEvent is the only type handled here.
    when (val event = msg.obj as Event) {
      is PhotoEvent -> handlePhotoEventMessage(event)
      else -> super.handleMessage(msg)
    }
  }
}
