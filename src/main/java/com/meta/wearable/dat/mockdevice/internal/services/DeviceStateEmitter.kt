package com.meta.wearable.dat.mockdevice.internal.services

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The buffer holds one event, so emit never suspends. An event is kept for an active subscriber
 * that is busy; with no subscriber, it is dropped.
 */
internal class DeviceStateEmitter : DeviceStateObserver {
  private val _events = MutableSharedFlow<DeviceStateEvent>(extraBufferCapacity = 1)
  override val events: SharedFlow<DeviceStateEvent> = _events.asSharedFlow()

  fun emit(event: DeviceStateEvent) {
    // A false return from tryEmit is ignored, so an event may be lost without any error.
    _events.tryEmit(event)
  }
}
