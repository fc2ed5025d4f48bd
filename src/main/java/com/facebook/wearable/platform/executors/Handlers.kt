package com.facebook.wearable.platform.executors

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.core.os.HandlerCompat

/**
 * Provides utilities and factories for commonly-used Handlers.
 *
 * Example of converting from Executor style scheduling of background work:
 * `backgroundExecutor().execute(runnable);`
 * to Handler style:
 * `background().post(runnable);`
 */
object Handlers {
  @Volatile private var backgroundHandler: Handler? = null
  @Volatile private var handlerThread: HandlerThread? = null
  private val lock = Any()

  /**
   * Returns a Handler suitable for relatively short and fast tasks that should be
   * executed on a background thread.
   */
  @JvmStatic
  fun background(): Handler {
    if (backgroundHandler == null) {
      synchronized(lock) {
        if (backgroundHandler == null) {
          val ht = HandlerThread("BackgroundHandler", 9)
          this.handlerThread = ht
          // The thread must be started before its looper is read, because getLooper returns null
          // for a thread that is not alive.
          ht.start()

          // An async Handler's messages are not held back by synchronization barriers.
          backgroundHandler = HandlerCompat.createAsync(ht.looper)
        }
      }
    }
    return checkNotNull(backgroundHandler)
  }

  /**
   * Quits the current "background()" Handler if there is one.
   *
   * @return true if there was no thread, otherwise the result of quitting it.
   */
  @JvmStatic
  fun reset(): Boolean {
    var ht: HandlerThread?
    synchronized(lock) {
      ht = handlerThread
      if (ht != null) {
        handlerThread = null
        backgroundHandler = null
      }
    }
    // The thread quits outside the lock. quitSafely runs messages that are already due and drops
    // delayed ones. The next background() call starts a new thread.
    return ht?.quitSafely() ?: true
  }

  /**
   * Returns a Handler suitable for sending tasks to the UI thread.
   */
  @JvmStatic fun ui(): Handler = Handler(Looper.getMainLooper())
}
