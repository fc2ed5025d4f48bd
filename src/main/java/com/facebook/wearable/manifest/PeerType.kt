package com.facebook.wearable.manifest

/** What a peer named in a manifest is, and so what it may reach. */
enum class PeerType {
  /**
   * Matched by name against the manifest's peerType strings, so renaming breaks loading.
   */
  AppFirstParty,
  AppThirdParty,
}
