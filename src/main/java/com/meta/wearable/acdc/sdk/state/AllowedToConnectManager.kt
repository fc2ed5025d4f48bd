package com.meta.wearable.acdc.sdk.state

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps whether a link may go on connecting: a failed connection attempt withdraws the permission
 * held in the link's state.
 */
internal class AllowedToConnectManager {
  fun onConnectionFailure(state: MutableStateFlow<AllowedToConnectEvent>) {
    // The connection collector skips any event carrying NOT_ALLOWED, logging code 4001.
    state.value = AllowedToConnectEvent.NOT_ALLOWED
  }
}
