/*
 * Kinds of touch gesture carried by CapacitiveTouch events; double tap is the only one defined.
 */
package com.meta.wearable.dat.camera.internal.events

enum class GestureType {
  DOUBLE_TAP,
}
