/*
 * Kinds of press carried by ToggleButtonPress events: a single press or a double press.
 */
package com.meta.wearable.dat.camera.internal.events

enum class PressType {
  SINGLE,
  DOUBLE,
}
