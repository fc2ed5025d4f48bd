// Stand-in for the maker's concurrency library: executors over coroutine dispatchers.
package com.meta.wearable.sdk.concurrency.executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor

object WearableExecutors {
  /** Runs tasks one at a time, in order, on [dispatcher]. */
  @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
  fun serial(dispatcher: CoroutineDispatcher): Executor = dispatcher.limitedParallelism(1).asExecutor()

  fun main(): Executor {
    val handler = Handler(Looper.getMainLooper())
    return Executor { handler.post(it) }
  }

  fun direct(): Executor = Executor { it.run() }
}
