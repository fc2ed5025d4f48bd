/*
 * Loads the connection_jni native library through SoLoader at most once per process.
 */
package com.facebook.wearable.mediastream.sessionx.services.connection.jni

import com.facebook.soloader.SoLoader
import java.util.concurrent.atomic.AtomicBoolean

object ConnectionLibraryLoader {
  const val LIBRARY_NAME = "connection_jni"
  private val isLoaded = AtomicBoolean(false)

  @Synchronized
  fun loadLibrary() {
    // The flag, together with @Synchronized, turns every call after the first into a no-op.
    if (isLoaded.compareAndSet(false, true)) {
      SoLoader.loadLibrary(LIBRARY_NAME)
    }
  }
}
