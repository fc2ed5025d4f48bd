package com.facebook.wearable.platform.executors

import com.facebook.wearable.platform.executors.interfaces.IExecutorProvider
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

/**
 * WearableExecutorProvider class inherits IExecutorProvider to override
 * backgroundExecutor and createSerialExecutor methods to provide the
 * functionality of returning an appropriate ScheduledExecutorService and
 * Executor objects respectively.
 */
@Deprecated(
    message = "Use WearableExecutors instead: https://links.example/code/wearable-executors",
    replaceWith = ReplaceWith("WearableExecutors", "com.meta.wearable.sdk.concurrency.coroutines.WearableExecutors"),
)
/**
 * Delegates to Executors, so it returns the same shared background pool, including one set through
 * setInstance. Each createSerialExecutor call returns a new serial executor on that pool.
 */
object WearableExecutorProvider : IExecutorProvider {
  override fun backgroundExecutor(): ScheduledExecutorService {
    return Executors.backgroundExecutor()
  }

  override fun createSerialExecutor(): Executor {
    return Executors.createSerialExecutor()
  }
}
