package com.meta.wearable.dat.core.types

/** The state of the link to a device, in increasing order. */
enum class LinkState {
  DISCONNECTED,
  CONNECTING,
  CONNECTED,
}
