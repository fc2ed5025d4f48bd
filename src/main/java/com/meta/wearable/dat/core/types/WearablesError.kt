/*
 * Errors in setup order: using Wearables before initialization, or initializing it twice. The two
 * constants carry distinct resource ids.
 */
package com.meta.wearable.dat.core.types

enum class WearablesError(private val resourceId: Int, override val description: String) :
    DatError by DatErrorImpl(description, resourceId) {
  NOT_INITIALIZED(
      0,
      description = "Wearables not initialized. Call Wearables.initialize(context) first."),
  ALREADY_INITIALIZED(
      1, description = "Wearables has been already initialized."),
}
