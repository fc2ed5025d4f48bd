package com.facebook.wearable.platform.executors

import com.facebook.wearable.platform.executors.impl.DirectExecutor
import com.facebook.wearable.platform.executors.impl.UiExecutor
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers

/**
 * Provides utilities and factories for commonly-used executors.
 */
@Deprecated(
    message = "Use WearableExecutors instead: https://links.example/code/wearable-executors",
    replaceWith = ReplaceWith("WearableExecutors", "com.meta.wearable.sdk.concurrency.coroutines.WearableExecutors"),
)
/**
 * All background work here shares one lazily created pool. Serial executors built by
 * createSerialExecutor are LimitExecutors with one worker on that pool, so their tasks run in
 * submission order, one at a time, though not always on the same thread.
 */
object Executors {
  /**
   * Returns an executor suitable for relatively short and fast tasks that should be
   * executed on a background thread.
   */
  @JvmStatic
  fun backgroundExecutor(): ScheduledExecutorService = BackgroundExecutor.instance

  /**
   * The work queue is unbounded, so tasks beyond minimumPoolSize busy threads wait in the queue
   * instead of starting extra threads. Threads are named from name plus a counter, e.g. "io" gives
   * "io_1", "io_2".
   */
  fun createDedicatedThreadPool(
      name: String,
      minimumPoolSize: Int = 1,
      maximumPoolSize: Int = 1,
      keepAliveTimeSeconds: Long = 15,
  ): ExecutorService =
      ThreadPoolExecutor(
          minimumPoolSize,
          maximumPoolSize,
          keepAliveTimeSeconds,
          TimeUnit.SECONDS,
          LinkedBlockingQueue(),
          NamedThreadFactory("${name}_"),
      )

  /**
   * Returns an executor suitable for sequencing tasks onto a serial background thread.
   */
  @JvmStatic
  fun createSerialExecutor(): Executor = LimitExecutor(backgroundExecutor(), 1)

  /**
   * Returns an executor that directly executes tasks on the current thread.
   */
  @JvmStatic
  fun directExecutor(): Executor = DirectExecutor

  /**
   * Schedules a background task that is handed an executor suitable
   * for sending the result to the ui thread.
   */
  @JvmStatic
  fun runOnBackgroundThread(backgroundRunnable: BackgroundRunnable) {
    // uiExecutor() is fetched on the background thread when the task runs.
    backgroundExecutor().execute { -> backgroundRunnable.runOnBackgroundThread(uiExecutor()) }
  }

  /**
   * Returns an executor that executes tasks on the ui thread.
   */
  @JvmStatic
  fun uiExecutor(): Executor = UiExecutor

  interface BackgroundRunnable {
    fun runOnBackgroundThread(uiExecutor: Executor)
  }

  object BackgroundExecutor {
    private val lock = Any()

    @Volatile private var _instance: ScheduledExecutorService? = null

    @JvmStatic
    val instance: ScheduledExecutorService
      get() =
          _instance
              ?: synchronized(lock) {
                // Reading again under the lock means concurrent first callers create only one
                // pool.
                _instance ?: DispatcherThreadPool(Dispatchers.Default).also { _instance = it }
              }

    /**
     * Passing null makes the next access build a fresh default pool. The replaced instance is not
     * shut down here.
     */
    @JvmStatic
    fun setInstance(instance: ScheduledExecutorService?) {
      _instance = instance
    }
  }
}
