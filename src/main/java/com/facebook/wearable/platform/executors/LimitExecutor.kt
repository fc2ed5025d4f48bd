/*
 * Caps how many tasks run at once on a parent executor with a fixed set of Worker runnables, one
 * per slot; execute gives a task to an idle worker and submits that worker to the parent, or
 * queues the task, and a finishing worker takes the next queued task or goes back idle.
 */
package com.facebook.wearable.platform.executors

import java.util.ArrayDeque
import java.util.Queue
import java.util.Stack
import java.util.concurrent.Executor

/**
 * An Executor that limits the number of simultaneous executions on the delegated executor.
 * @param workerCount how many tasks to run in parallel.
 */
class LimitExecutor(private val parentExecutor: Executor, workerCount: Int) : Executor {
  /**
   * Idle workers; with workerCount 1, tasks A, B and C run one at a time while B and C wait in
   * runnables.
   */
  private val workers = Stack<Worker>()
  private val runnables: Queue<Runnable> = ArrayDeque(16)

  init {
    workers.ensureCapacity(workerCount)
    for (i in 0 until workerCount) {
      workers.add(Worker())
    }
  }

  private inner class Worker : Runnable {
    private var _runnable: Runnable? = null
    private fun getRunnable() = synchronized(this) { checkNotNull(_runnable) }

    private fun clearRunnable() =
        synchronized(this) {
          checkNotNull(_runnable)
          _runnable = null
        }

    @Synchronized
    fun setNextRunnable(runnable: Runnable) {
      if (_runnable == null) {
        _runnable = runnable
      } else {
        error("Check failed.")
      }
    }

    override fun run() {
      try {
        getRunnable().run()
      } finally {
        clearRunnable()
        rescheduleWorker(this)
      }
    }
  }

  private fun rescheduleWorker(worker: Worker) {
    val runnable: Runnable
    synchronized(this) {
      if (runnables.isEmpty()) {
        workers.push(worker)
        return
      } else {
        runnable = checkNotNull(runnables.poll())
      }
    }
    worker.setNextRunnable(runnable)
    parentExecutor.execute(worker)
  }

  override fun execute(command: Runnable) {
    val worker: Worker
    synchronized(this) {
      if (workers.isEmpty()) {
        runnables.offer(command)
        return
      } else {
        // A popped worker belongs to this call alone, so no other thread sets its task outside the
        // lock.
        worker = workers.pop()!!
      }
    }

    worker.setNextRunnable(command)
    parentExecutor.execute(worker)
  }
}
