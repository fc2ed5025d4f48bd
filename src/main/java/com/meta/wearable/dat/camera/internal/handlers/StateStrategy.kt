/*
 * Declares what a state component must supply to GenericEventsHandler, which takes one as a
 * nullable constructor argument: start and stop hooks, a Handler to register, handling for each
 * event category, event sending and a permission check.
 */
package com.meta.wearable.dat.camera.internal.handlers

import android.os.Handler
import com.meta.wearable.dat.camera.internal.events.ErrorEvent
import com.meta.wearable.dat.camera.internal.events.Event
import com.meta.wearable.dat.camera.internal.events.LifecycleEvent
import com.meta.wearable.dat.camera.internal.events.StateFlowEvent

interface StateStrategy {
  fun initialize()

  fun terminate()

  fun registerEventHandler(eventHandler: Handler?)

  fun handleStateFlowEvent(event: StateFlowEvent)

  fun handleErrorEvent(event: ErrorEvent)

  fun handleLifecycleEvent(event: LifecycleEvent)

  fun sendEvent(event: Event)

  fun checkPermissionsGranted(): Boolean
}
