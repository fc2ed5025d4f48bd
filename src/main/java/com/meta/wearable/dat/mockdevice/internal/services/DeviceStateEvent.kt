/*
 * A closed set of singleton device events in pairs: don/doff, fold/unfold and power on/off. A when
 * over them can be exhaustive.
 */
package com.meta.wearable.dat.mockdevice.internal.services

internal sealed interface DeviceStateEvent {

  data object Don : DeviceStateEvent

  data object Doff : DeviceStateEvent

  data object Fold : DeviceStateEvent

  data object Unfold : DeviceStateEvent

  data object PowerOn : DeviceStateEvent

  data object PowerOff : DeviceStateEvent
}
