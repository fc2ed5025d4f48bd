/*
 * Records the failure of a completed future and reports it as a RuntimeException if it was never
 * retrieved, either at once from onDone or later from targetDestructed, depending on
 * waitForGarbageCollector.
 */
package com.facebook.wearable.platform.executors

import com.facebook.common.phantomdestructors.Destructor
import com.facebook.common.phantomdestructors.DestructorManager
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/** Used to warn developers if an exception occurred within the running thread */
class ScheduledThreadPoolExecutorDestructor
@JvmOverloads
constructor(future: Future<*>, waitForGarbageCollector: Boolean = true) : Destructor {
  private var cause: Throwable? = null
  private var getCalled = false
  private var waitForGarbageCollector = false

  init {
    this.waitForGarbageCollector = true
    DestructorManager.register(future, this)
    this.waitForGarbageCollector = waitForGarbageCollector
  }

  /**
   * Called when the future is available
   *
   * @param future a future
   */
  @Synchronized
  fun onDone(future: Future<*>) {
    if (future.isCancelled || !future.isDone) {
      return
    }

    val getCalled = this.getCalled
    try {
      future.get()
    } catch (e: ExecutionException) {
      // Unwraps the task's own exception, falling back to the wrapper when it has no cause; other
      // exceptions from get leave cause unchanged.
      val cause = e.cause
      if (cause != null) {
        this.cause = cause
      } else {
        this.cause = e
      }
    } catch (e: Exception) {
      // Ignored
    }

    // When not deferring to destruction, a failed future throws here at once.
    if (waitForGarbageCollector || cause == null) {
      this.getCalled = getCalled
      return
    }

    throw RuntimeException(cause)
  }

  @Synchronized
  fun onGetCalled() {
    getCalled = true
  }

  @Synchronized
  override fun targetDestructed() {
    // onGetCalled marks the failure as handled, which suppresses this report.
    if (!getCalled && cause != null) {
      throw RuntimeException("Unhandled exception in thread pool", cause)
    }
  }
}
