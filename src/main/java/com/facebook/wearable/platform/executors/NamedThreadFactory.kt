/*
 * Creates daemon threads named by the given prefix plus a counter starting at 1, so prefix "io_"
 * yields io_1, then io_2; each thread tries to lower itself to background priority before running
 * its task and ignores any failure.
 */
package com.facebook.wearable.platform.executors

import android.os.Process
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(private val name: String) : ThreadFactory {
  private val threadNumber = AtomicInteger(1)

  override fun newThread(runnable: Runnable): Thread {
    val namePostfix = threadNumber.getAndIncrement()
    return object : Thread("$name$namePostfix") {
      init {
        isDaemon = true
      }

      override fun run() {
        try {
          Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        } catch (ignore: Throwable) {
          // do nothing
        }
        runnable.run()
      }
    }
  }
}
