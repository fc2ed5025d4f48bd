package com.meta.wearable.dat.core.types

/** Maps the device link's state to the SDK's: any lease level counts as connected. */
internal fun com.meta.wearable.acdc.sdk.api.LinkState.fromDeviceLinkState(): LinkState =
    when (this) {
      com.meta.wearable.acdc.sdk.api.LinkState.LOW,
      com.meta.wearable.acdc.sdk.api.LinkState.MEDIUM,
      com.meta.wearable.acdc.sdk.api.LinkState.HIGH -> LinkState.CONNECTED
      com.meta.wearable.acdc.sdk.api.LinkState.CONNECTING,
      com.meta.wearable.acdc.sdk.api.LinkState.CONNECTING_UNSURE -> LinkState.CONNECTING
      com.meta.wearable.acdc.sdk.api.LinkState.DISCONNECTED,
      com.meta.wearable.acdc.sdk.api.LinkState.REMOVED -> LinkState.DISCONNECTED
    }
