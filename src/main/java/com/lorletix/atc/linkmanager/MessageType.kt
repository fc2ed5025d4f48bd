package com.lorletix.atc.linkmanager

/** TypedBuffer types of link manager messages; [value] goes on the wire. */
enum class MessageType(val value: Int) {
  /** carries a SwitchLink */
  SWITCH_LINK(1),
  /** carries a SwitchTransportLink */
  SWITCH_TRANSPORT_LINK(2),
  /** carries an EndWifiSession */
  END_WIFI_SESSION(3),
}
