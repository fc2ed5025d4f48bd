package com.meta.wearable.dat.camera.internal.codec

/** Implementation of Clock that wraps the Android SystemClock class. */
class SystemClock : Clock {
  /**
   * Milliseconds since boot, counting deep sleep; it never goes backwards.
   */
  override fun elapsedRealtime(): Long = android.os.SystemClock.elapsedRealtime()
}
