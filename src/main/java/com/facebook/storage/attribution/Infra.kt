/*
 * Declares the six Infra constants in a fixed ordinal order.
 */
package com.facebook.storage.attribution

public enum class Infra {
  ANDROID_CONTEXT,
  STASH,
  CASK,
  DATABASE,
  IG_CACHE,
  TEMP_FILE_MANAGER
}
