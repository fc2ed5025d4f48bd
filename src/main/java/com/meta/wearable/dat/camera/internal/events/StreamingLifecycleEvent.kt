/*
 * Two stateless singleton lifecycle markers for stream start and stop.
 */
package com.meta.wearable.dat.camera.internal.events

sealed class StreamingLifecycleEvent : Event {
  object StartedStreaming : LifecycleEvent()

  object StoppedStreaming : LifecycleEvent()
}
