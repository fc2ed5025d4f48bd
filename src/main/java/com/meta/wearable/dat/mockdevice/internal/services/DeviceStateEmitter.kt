package com.meta.wearable.dat.mockdevice.internal.services

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The buffer is unbounded, so emit never suspends. An event is kept for an active subscriber
 * that is busy; with no subscriber, it is dropped.
 */
internal class DeviceStateEmitter : DeviceStateObserver {
  private val _events = MutableSharedFlow<DeviceStateEvent>(extraBufferCapacity = Channel.UNLIMITED)
  override val events: SharedFlow<DeviceStateEvent> = _events.asSharedFlow()

  fun emit(event: DeviceStateEvent) {
    // With an unbounded buffer, tryEmit does not fail for a busy subscriber.
    _events.tryEmit(event)
  }
}
