package com.meta.wearable.dat.core.session

import java.io.Closeable

/**
 * Base interface for capabilities attached to a session. Extends Closeable so capabilities can be
 * cleaned up automatically.
 */
interface Capability : Closeable {
  /**
   * Stop capability and cleanup resources. Removes from session's active capability map.
   */
  fun stop()
}
