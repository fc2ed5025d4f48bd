/*
 * Lists the link states that a LinkedDevice exposes through its state property and its
 * monitorState callback.
 */
package com.meta.wearable.acdc.sdk.api

public enum class LinkState {
  REMOVED,
  DISCONNECTED,
  CONNECTING,
  CONNECTING_UNSURE,
  LOW,
  MEDIUM,
  HIGH,
}
