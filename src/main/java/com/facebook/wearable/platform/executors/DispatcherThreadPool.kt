package com.facebook.wearable.platform.executors

import java.util.Collections
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.Callable
import java.util.concurrent.Delayed
import java.util.concurrent.Executors as JavaExecutors
import java.util.concurrent.FutureTask
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.RunnableFuture
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A ScheduledExecutorService whose tasks run on a coroutine dispatcher instead of its own threads.
 *
 * Like a ScheduledThreadPoolExecutor, every task runs inside a future that keeps its exception.
 * Each future is guarded by a ScheduledThreadPoolExecutorDestructor, so a failure nobody read
 * through get() is thrown once the future has been garbage collected instead of being lost.
 */
class DispatcherThreadPool(dispatcher: CoroutineDispatcher) :
    AbstractExecutorService(), ScheduledExecutorService {
  /**
   * A supervisor job, so one failed coroutine does not cancel the others.
   */
  private val job = SupervisorJob()
  private val scope = CoroutineScope(dispatcher + job)

  /** Tasks waiting for their first run; shutdownNow hands them back. */
  private val waiting: MutableSet<Runnable> = Collections.synchronizedSet(HashSet())
  @Volatile private var shutdown = false

  /**
   * time is an absolute System.nanoTime() deadline for the next run.
   */
  private inner class Task<V>(callable: Callable<V>, @Volatile var time: Long, val period: Long) :
      FutureTask<V>(callable), ScheduledFuture<V> {
    private val destructor = ScheduledThreadPoolExecutorDestructor(this)
    var runner: Job? = null

    override fun get(): V {
      destructor.onGetCalled()
      return super.get()
    }

    override fun get(timeout: Long, unit: TimeUnit): V {
      destructor.onGetCalled()
      return super.get(timeout, unit)
    }

    override fun done() {
      destructor.onDone(this)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
      // Dropping the task from waiting keeps it from running or being returned by shutdownNow().
      waiting.remove(this)
      return super.cancel(mayInterruptIfRunning).also { runner?.cancel() }
    }

    /** Runs a periodic task; false once it failed or was cancelled. */
    fun runPeriod(): Boolean = runAndReset()

    override fun getDelay(unit: TimeUnit): Long =
        unit.convert(time - System.nanoTime(), TimeUnit.NANOSECONDS)

    override fun compareTo(other: Delayed): Int =
        getDelay(TimeUnit.NANOSECONDS).compareTo(other.getDelay(TimeUnit.NANOSECONDS))
  }

  /**
   * A period of 0 runs the task once; a positive period repeats at a fixed rate, a negative one
   * with a fixed delay between the end of one run and the start of the next.
   */
  private fun <V> start(task: Task<V>): Task<V> {
    if (shutdown) throw RejectedExecutionException("DispatcherThreadPool is shut down")
    waiting.add(task)
    task.runner =
        scope.launch {
          // delay() takes milliseconds, so 1_500_000 ns waits 1 ms. A past deadline gives a
          // non-positive delay, which returns at once.
          delay(TimeUnit.NANOSECONDS.toMillis(task.getDelay(TimeUnit.NANOSECONDS)))
          // Only the first remover of the task may run it; cancel() and shutdownNow() compete for
          // it.
          if (!waiting.remove(task)) return@launch
          if (task.period == 0L) {
            task.run()
            return@launch
          }
          while (!shutdown && task.runPeriod()) {
            task.time =
                if (task.period > 0) task.time + task.period else System.nanoTime() - task.period
            delay(TimeUnit.NANOSECONDS.toMillis(task.getDelay(TimeUnit.NANOSECONDS)))
          }
          // A periodic task stopped by shutdown is cancelled, so its future does not stay open.
          if (shutdown) task.cancel(false)
        }
    return task
  }

  private fun <V> start(callable: Callable<V>, delayNanos: Long, period: Long): Task<V> =
      start(Task(callable, System.nanoTime() + delayNanos, period))

  /** submit and invokeAll hand the task built here to execute. */
  override fun <T> newTaskFor(callable: Callable<T>): RunnableFuture<T> =
      Task(callable, System.nanoTime(), 0L)

  override fun <T> newTaskFor(runnable: Runnable, value: T): RunnableFuture<T> =
      Task(JavaExecutors.callable(runnable, value), System.nanoTime(), 0L)

  override fun execute(command: Runnable) {
    // Tasks from newTaskFor() run as they are, so the future submit() returned is the one that
    // completes.
    if (command is Task<*>) start(command)
    else start(JavaExecutors.callable(command), 0L, 0L)
  }

  override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> =
      start(JavaExecutors.callable(command), unit.toNanos(delay), 0L)

  override fun <V> schedule(callable: Callable<V>, delay: Long, unit: TimeUnit): ScheduledFuture<V> =
      start(callable, unit.toNanos(delay), 0L)

  override fun scheduleAtFixedRate(
      command: Runnable,
      initialDelay: Long,
      period: Long,
      unit: TimeUnit,
  ): ScheduledFuture<*> {
    require(period > 0)
    return start(JavaExecutors.callable(command), unit.toNanos(initialDelay), unit.toNanos(period))
  }

  override fun scheduleWithFixedDelay(
      command: Runnable,
      initialDelay: Long,
      delay: Long,
      unit: TimeUnit,
  ): ScheduledFuture<*> {
    require(delay > 0)
    // The delay is negated so start() can tell fixed delay from fixed rate.
    return start(JavaExecutors.callable(command), unit.toNanos(initialDelay), -unit.toNanos(delay))
  }

  /** Tasks already accepted still run; the pool terminates once they have. */
  override fun shutdown() {
    shutdown = true
    // Completing the job lets running tasks finish; isTerminated() turns true once they all have.
    job.complete()
  }

  override fun shutdownNow(): List<Runnable> {
    shutdown = true
    val notStarted = synchronized(waiting) { waiting.toList().also { waiting.clear() } }
    // Cancels running coroutines too, including periodic loops.
    job.cancel()
    return notStarted
  }

  override fun isShutdown(): Boolean = shutdown

  override fun isTerminated(): Boolean = shutdown && job.isCompleted

  override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean = runBlocking {
    // True only if the job completed within the timeout.
    withTimeoutOrNull(unit.toMillis(timeout)) { job.join() } != null
  }
}
