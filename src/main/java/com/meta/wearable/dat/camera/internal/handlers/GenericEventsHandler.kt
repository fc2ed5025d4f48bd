/*
 * Routes state-flow, lifecycle and error events from a HandlerThread's looper to an optional
 * StateStrategy and to listeners. The strategy is called synchronously on the handler thread.
 * Lifecycle and error events are then passed to their listener in a coroutine on backgroundScope,
 * so the strategy has handled the event before that coroutine is launched. State-flow events reach
 * only the strategy. Dispose quits the thread and then clears both listeners.
 */
package com.meta.wearable.dat.camera.internal.handlers

import android.os.HandlerThread
import android.os.Message
import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.internal.events.ErrorEvent
import com.meta.wearable.dat.camera.internal.events.Event
import com.meta.wearable.dat.camera.internal.events.LifecycleEvent
import com.meta.wearable.dat.camera.internal.events.StateFlowEvent
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATErrorEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATLifecycleEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal open class GenericEventsHandler(
    handlerThread: HandlerThread,
    private val backgroundScope: CoroutineScope,
    private val stateStrategy: StateStrategy?
) : DisposableHandler(handlerThread) {
  private companion object {
    private const val TAG = "DAT:STREAM:GenericEventsHandler"
  }

  // setup state

  var errorEventListener: MetaWearablesDATErrorEventListener? = null
  var lifecycleEventListener: MetaWearablesDATLifecycleEventListener? = null

  // handler methods
  override fun dispose() {
    super.dispose()

    // Messages still due after quitSafely may launch coroutines that find these listeners null.
    lifecycleEventListener = null
    errorEventListener = null
  }

  /**
   * This is protected and open so subclasses can change how errors are delivered, and a null
   * listener drops the error.
   */
  protected open fun handleErrorEventMessage(event: ErrorEvent): Job =
      backgroundScope.launch {
        BLog.d(TAG, "handleErrorEventMessage: ${event::class.simpleName}")

        when (event) {
          is ErrorEvent.ConnectionError -> {
            errorEventListener?.connectionError(event.errorId)
          }
        }
      }

  protected open fun handleLifecycleEventMessage(event: LifecycleEvent): Job =
      backgroundScope.launch {
        BLog.d(TAG, "handleLifecycleEventMessage: ${event::class.simpleName}")

        when (event) {
          is LifecycleEvent.Connected -> lifecycleEventListener?.connected()
          is LifecycleEvent.Disconnected -> lifecycleEventListener?.disconnected()
        }
      }

  override fun handleMessage(msg: Message) {
    BLog.d(TAG, "handleMessage: ${msg.obj::class.simpleName}")

    // The cast throws for any obj that is not an Event, so else only covers other Event types.
    when (val event = msg.obj as Event) {
      // state flow
      is StateFlowEvent -> {
        stateStrategy?.handleStateFlowEvent(event)
      }

      // lifecycle
      is LifecycleEvent -> {
        stateStrategy?.handleLifecycleEvent(event)
        handleLifecycleEventMessage(event)
      }

      // errors
      is ErrorEvent -> {
        stateStrategy?.handleErrorEvent(event)
        handleErrorEventMessage(event)
      }

      else -> null
    }
  }
}
