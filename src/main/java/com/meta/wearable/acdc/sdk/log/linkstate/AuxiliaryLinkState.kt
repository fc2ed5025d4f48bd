package com.meta.wearable.acdc.sdk.log.linkstate

/** States of the auxiliary (LOW/MEDIUM/HIGH) links, used when dumping link state history. */
enum class AuxiliaryLinkState(val value: String) {
  DISCONNECTED("DISCONNECTED"),
  CONNECTING("CONNECTING"),
  READY("READY"),
  /**
   * Marks an auxiliary link acting as the main link, as opposed to merely ready.
   */
  MAIN("MAIN"),
}
