package com.meta.wearable.dat.core.types

import com.meta.wearable.acdc.sdk.api.LinkState as DeviceLinkState

/** The state of the link to a device, in increasing order. */
enum class LinkState {
  /**
   * Ordinals rise from DISCONNECTED to CONNECTED, so compareTo follows link progress.
   */
  DISCONNECTED,
  CONNECTING,
  CONNECTED,
}

/** Maps the device link's state to the SDK's: any lease level counts as connected. */
internal fun DeviceLinkState.fromDeviceLinkState(): LinkState =
    when (this) {
      DeviceLinkState.LOW,
      DeviceLinkState.MEDIUM,
      DeviceLinkState.HIGH -> LinkState.CONNECTED
      // A connection attempt that is not sure yet still counts as connecting.
      DeviceLinkState.CONNECTING,
      DeviceLinkState.CONNECTING_UNSURE -> LinkState.CONNECTING
      DeviceLinkState.DISCONNECTED,
      DeviceLinkState.REMOVED -> LinkState.DISCONNECTED
    }
