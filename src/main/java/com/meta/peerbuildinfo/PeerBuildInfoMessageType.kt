package com.meta.peerbuildinfo

/** TypedBuffer types on the peer build info channel; [value] goes on the wire. */
enum class PeerBuildInfoMessageType(val value: Int) {
  /** Asks the glasses for their build info; no payload. */
  GET_INFO(1),
  /** The glasses' answer, carrying a serialized [DeviceInfo]. */
  DEVICE_INFO(2),
}
