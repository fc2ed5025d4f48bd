package com.meta.wearable.dat.core.types

/** The kinds of glasses the SDK knows. */
enum class DeviceType {
  /**
   * A new entry must be handled in every exhaustive when over DeviceType.
   */
  RAYBAN_META,
  META_RAYBAN_DISPLAY,
  RAYBAN_META_OPTICS,
  OAKLEY_META_HSTN,
  OAKLEY_META_VANGUARD,
  UNKNOWN,
}
