/*
 * Open event base whose singleton objects request the start of connecting or the start of
 * disconnecting.
 */
package com.meta.wearable.dat.camera.internal.events

open class StateFlowEvent : Event {
  object StartConnection : StateFlowEvent()

  object StartDisconnect : StateFlowEvent()
}
