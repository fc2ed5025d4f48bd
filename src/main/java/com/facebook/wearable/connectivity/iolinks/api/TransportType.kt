package com.facebook.wearable.connectivity.iolinks.api

/**
 * The kind of transport under an [com.facebook.wearable.connectivity.iolinks.IOLink].
 */
enum class TransportType {
  /** A Bluetooth socket (L2CAP or RFCOMM). */
  Bluetooth,
  /** A TCP socket over Wi-Fi, or over the wired port's localhost forward. */
  WifiTcpIp,
}
