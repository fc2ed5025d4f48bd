package com.meta.wearable.acdc.sdk.api

/**
 * The type of reason.
 *
 * **Usage:**
 * - [NORMAL]: The operation completed as expected.
 * - [REGRETTABLE_ERROR]: An unexpected error.
 * - [UNSURE]: Everything else.
 */
public enum class ACDCReasonType {
  /**
   * Declaration order fixes each constant's ordinal, so reordering changes ordinal-based
   * comparisons.
   */
  NORMAL,
  REGRETTABLE_ERROR,
  UNSURE,
}
