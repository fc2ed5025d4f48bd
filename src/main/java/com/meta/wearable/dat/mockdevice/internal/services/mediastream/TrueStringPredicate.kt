package com.meta.wearable.dat.mockdevice.internal.services.mediastream

/** Predicate that always returns true. */
internal object TrueStringPredicate : (String) -> Boolean {
  /**
   * Ignores its argument and accepts every string.
   */
  override fun invoke(it: String) = true
}
