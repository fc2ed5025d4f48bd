/*
 * Lists the on, off or not-yet-known states of a system radio.
 */
package com.meta.wearable.acdc.sdk.state

public enum class SystemEvent {
  UNKNOWN,
  ENABLED,
  DISABLED,
}
