/*
 * Holds back submitted tasks until startup is reported, then forwards them and all later tasks to
 * the wrapped executor. The constructor registers with the manager, which either reports that
 * startup already happened or later calls start.
 */
package com.facebook.wearable.platform.executors

import java.util.concurrent.Executor

/**
 * Queues submitted Runnables until the given PostStartupManager has marked that the app is up and
 * then schedules Runnables on the provided Executor.
 */
class PostStartupExecutor(
    private val executor: Executor,
    postStartupManager: PostStartupManager,
) : Executor {
  private var _started: Boolean
  private var runnableList: MutableList<Runnable>? = null

  constructor(executor: Executor) : this(executor, PostStartupManager.getInstance())

  init {
    _started = false
    if (postStartupManager.listen(this)) {
      synchronized(this) { _started = true }
    }
  }

  override fun execute(command: Runnable) {
    synchronized(this) {
      if (!_started) {
        this.runnableList = this.runnableList ?: mutableListOf()
        this.runnableList!!.add(command)
        return
      }
    }
    this.executor.execute(command)
  }

  fun start() {
    // Loops because tasks may be added while a batch is forwarded outside the lock; the started
    // flag is set only once no list remains, so later tasks go directly to the executor.
    while (true) {
      val list =
          synchronized(this) {
            val list = this.runnableList
            if (list == null) {
              _started = true
              return
            } else {
              this.runnableList = null
              list
            }
          }

      for (runnable in list) {
        this.executor.execute(runnable)
      }
    }
  }
}
