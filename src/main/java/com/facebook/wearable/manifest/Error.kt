package com.facebook.wearable.manifest

/** Outcome of loading a manifest or its devices. */
enum class Error {
  /**
   * None is success; every other value names the check that failed.
   */
  None,
  InvalidFormat,
  InvalidSignature,
  KeyMissing,
  InvalidKey,
  InsufficientAccess,
  UnknownError,
}
