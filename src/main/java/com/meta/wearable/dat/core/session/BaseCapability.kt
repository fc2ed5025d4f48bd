/*
 * Shared shutdown path for capabilities: close delegates to stop, which marks the capability
 * stopped, runs the subclass onClose cleanup, logs its exceptions instead of rethrowing them, and
 * removes the capability from the parent session by type.
 */
package com.meta.wearable.dat.core.session

import com.facebook.debug.log.BLog
import kotlin.reflect.KClass

/** Base capability implementation with common close/cleanup logic. */
abstract class BaseCapability(internal val parentSession: Session) : Capability {
  @Volatile private var stopped = false

  override fun close() {
    stop()
  }

  override fun stop() {
    if (stopped) return
    stopped = true

    BLog.d(TAG, "Stopping capability: $capabilityType")

    try {
      onClose()
    } catch (e: Exception) {
      BLog.e(TAG, "Error during capability cleanup: ${e.message}")
    }

    // Reached even when onClose throws.
    parentSession.removeCapability(capabilityType)
  }

  protected abstract val capabilityType: KClass<out Capability>

  /** Called during close to cleanup capability-specific resources. */
  protected abstract fun onClose()

  companion object {
    private const val TAG = "DAT:CORE:BaseCapability"
  }
}
