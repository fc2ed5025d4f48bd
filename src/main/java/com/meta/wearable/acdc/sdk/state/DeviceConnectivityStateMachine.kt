package com.meta.wearable.acdc.sdk.state

import com.meta.wearable.acdc.sdk.log.ACDCLog
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Tracks BLE and BTC separately for one device address, each starting as UNCERTAIN_CONNECTION
 * until a definite event arrives.
 */
internal class DeviceConnectivityStateMachine(private val deviceAddress: String) {

  private var latestBleEvent = TransportEvent.UNCERTAIN_CONNECTION
  /**
   * Replay of 1 gives a late collector the latest event at once, and the initial tryEmit seeds it
   * with UNCERTAIN_CONNECTION. With DROP_OLDEST a slow collector loses older events but never
   * blocks an emitter.
   */
  val bleEventFlow: MutableSharedFlow<TransportEvent> =
      MutableSharedFlow<TransportEvent>(
              replay = 1,
              extraBufferCapacity = 2,
              onBufferOverflow = BufferOverflow.DROP_OLDEST,
          )
          .apply { tryEmit(latestBleEvent) }

  private var latestBtcEvent = TransportEvent.UNCERTAIN_CONNECTION
  val btcEventFlow: MutableSharedFlow<TransportEvent> =
      MutableSharedFlow<TransportEvent>(
              replay = 1,
              extraBufferCapacity = 2,
              onBufferOverflow = BufferOverflow.DROP_OLDEST,
          )
          .apply { tryEmit(latestBtcEvent) }

  fun updateBLE(newEvent: TransportEvent) {
    // Only the CONNECTED to UNCERTAIN_CONNECTION step is refused; every other transition,
    // including a repeat of the same event, is logged and emitted.
    if (latestBleEvent == TransportEvent.CONNECTED &&
        newEvent == TransportEvent.UNCERTAIN_CONNECTION) {
      // This case is unsupported, as we cannot go directly from CONNECTED to
      // UNCERTAIN_CONNECTION without first passing through DISCONNECTED.
      // In simpler terms, one should see the DISCONNECTED state before the
      // UNCERTAIN_CONNECTION awaiting resolution.
      ACDCLog.w(
          TAG,
          "[deviceAddress=$deviceAddress] BLE cannot go from CONNECTED to UNCERTAIN_CONNECTION. Ignoring...",
      )
      return
    }

    ACDCLog.i(
        TAG,
        "[deviceAddress=$deviceAddress] BLE state changed from $latestBleEvent to $newEvent",
    )
    // The latest event is recorded before emitting, so the transition check for the next call sees
    // this event even if emitting fails.
    latestBleEvent = newEvent
    bleEventFlow.tryEmit(newEvent)
  }

  fun updateBTC(newEvent: TransportEvent) {
    if (latestBtcEvent == TransportEvent.CONNECTED &&
        newEvent == TransportEvent.UNCERTAIN_CONNECTION) {
      // This case is unsupported, as we cannot go directly from CONNECTED to
      // UNCERTAIN_CONNECTION without first passing through DISCONNECTED.
      // In simpler terms, one should see the DISCONNECTED state before the
      // UNCERTAIN_CONNECTION awaiting resolution.
      ACDCLog.w(
          TAG,
          "[deviceAddress=$deviceAddress] BTC cannot go from CONNECTED to UNCERTAIN_CONNECTION. Ignoring...",
      )
      return
    }

    ACDCLog.i(
        TAG,
        "[deviceAddress=$deviceAddress] BTC state changed from $latestBtcEvent to $newEvent",
    )
    latestBtcEvent = newEvent
    // With DROP_OLDEST on this buffer, tryEmit is not expected to return false, so this warning
    // marks an unexpected state.
    if (!btcEventFlow.tryEmit(newEvent)) {
      ACDCLog.w(TAG, "[deviceAddress=$deviceAddress] Failed to emit new BTC event $newEvent")
    }
  }

  companion object {
    private const val TAG = "DeviceConnectivityStateMachine"
  }
}
