package com.meta.wearable.acdc.sdk.device.common

import com.meta.wearable.acdc.sdk.api.ACDCReason

/**
 * No-op callback handler for preamble connection failures.
 *
 * This singleton is the default preamble connection failure callback.
 *
 * This is an internal implementation class not intended for direct use outside the device package.
 */
internal object PreambleFailureIgnorer : (ACDCReason) -> Unit {
  /**
   * Default so a preamble failure has a handler to call even when no session has installed its own
   * callback.
   */
  override fun invoke(it: ACDCReason) {
    // Intentionally does nothing
  }
}
