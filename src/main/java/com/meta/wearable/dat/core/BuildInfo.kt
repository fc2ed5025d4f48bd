/*
 * Holds the SDK's compile-time version constants, as one full string plus separate integer
 * components.
 */
package com.meta.wearable.dat.core

internal object BuildInfo {

  const val VERSION: String = "0.6.0.37.0"

  const val ALPHA_VERSION: Int = 0

  const val EXPERIMENTATION_VERSION: Int = 0

  const val HOTFIX_VERSION: Int = 6

  const val BETA_VERSION: Int = 37

  const val RELEASE_VERSION: Int = 0
}
