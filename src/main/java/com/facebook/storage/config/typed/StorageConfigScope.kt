package com.facebook.storage.config.typed

/** Scope a typed storage config applies to. */
enum class StorageConfigScope {
  /**
   * Each scope has its own concrete TypedStorageConfig subclass.
   */
  APPLICATION,
  USER
}
