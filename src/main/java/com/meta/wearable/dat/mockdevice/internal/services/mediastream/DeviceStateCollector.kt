/*
 * Maps each collected device state event to a StreamStoppedReason and, when one applies, hands it
 * to the service's sendStreamStopped.
 */
package com.meta.wearable.dat.mockdevice.internal.services.mediastream

import com.meta.media.stream.proto.StreamStoppedReason
import com.meta.wearable.dat.mockdevice.internal.services.DeviceStateEvent
import kotlinx.coroutines.flow.FlowCollector

/** Collector for device state changes. */
internal class DeviceStateCollector(private val service: MediaStreamingWarpService) :
    FlowCollector<DeviceStateEvent> {
  override suspend fun emit(event: DeviceStateEvent) {
    // Only Fold, Doff and PowerOff yield a reason; every other event maps to null and sends
    // nothing.
    val reason =
        when (event) {
          is DeviceStateEvent.Fold -> StreamStoppedReason.STREAM_STOPPED_REASON_CLOSE_ARMS
          is DeviceStateEvent.Doff -> StreamStoppedReason.STREAM_STOPPED_REASON_DOFF
          is DeviceStateEvent.PowerOff -> StreamStoppedReason.STREAM_STOPPED_REASON_SYSTEM_SHUTDOWN
          else -> null
        }
    reason?.let { service.sendStreamStopped(it) }
  }
}
