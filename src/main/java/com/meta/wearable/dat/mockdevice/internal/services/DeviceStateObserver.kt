/*
 * Exposes a shared flow of DeviceStateEvent values for subscribers to collect.
 */
package com.meta.wearable.dat.mockdevice.internal.services

import kotlinx.coroutines.flow.SharedFlow

internal interface DeviceStateObserver {
  val events: SharedFlow<DeviceStateEvent>
}
