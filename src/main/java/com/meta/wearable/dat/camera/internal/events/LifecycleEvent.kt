/*
 * Open lifecycle event base with two singleton objects, Connected and Disconnected, so further
 * subclasses stay possible.
 */
package com.meta.wearable.dat.camera.internal.events

open class LifecycleEvent : Event {
  object Connected : LifecycleEvent()

  object Disconnected : LifecycleEvent()
}
