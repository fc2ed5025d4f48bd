package com.facebook.wearable.connectivity.linkmanager.api

/**
 * Protocol version of a link switch; a retry may use the peer's version in place of the requested
 * one.
 */
enum class LinkSwitchVersion() {
  V2, // base line of linkswitch
  V3, // linkswitch v3
}
