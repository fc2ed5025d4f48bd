/*
 * Sealed gesture events: capacitive touches carry a GestureType, and toggle-button presses carry a
 * PressType.
 */
package com.meta.wearable.dat.camera.internal.events

sealed class GlassesGestureEvent : Event {

  data class CapacitiveTouch(val touchType: GestureType) : GlassesGestureEvent()

  data class ToggleButtonPress(val pressType: PressType) : GlassesGestureEvent()
}
