/*
 * Tracks whether app startup has finished and keeps the PostStartupExecutors that registered
 * before then; notifying takes the list under the lock and calls start on each outside it.
 */
package com.facebook.wearable.platform.executors

/**
 * Manages a list of listeners and notifies them that app startup has finished.
 */
class PostStartupManager {
  private var startupFinished: Boolean = false
  private var postStartupExecutors: MutableList<PostStartupExecutor>? = null

  @Synchronized
  fun listen(postStartupExecutor: PostStartupExecutor): Boolean {
    // Returning true tells the executor to mark itself started at once, since it will not be
    // notified.
    if (startupFinished) return true
    var executors = postStartupExecutors
    if (executors == null) {
      executors = mutableListOf<PostStartupExecutor>()
      postStartupExecutors = executors
    }
    executors.add(postStartupExecutor)
    return false
  }

  fun notifyAppStarted() {
    val executors =
        synchronized(this) {
          this.startupFinished = true
          val executors = this.postStartupExecutors
          this.postStartupExecutors = null
          executors
        }
    executors?.forEach { it.start() }
  }

  /**
   * Like notifyAppStarted() but stores the given flag; with false, waiting executors are still
   * started, yet later listeners are queued again.
   */
  fun notifyAppStarted(startupFinished: Boolean) {
    val executors =
        synchronized(this) {
          this.startupFinished = startupFinished
          val executors = this.postStartupExecutors
          this.postStartupExecutors = null
          executors
        }
    executors?.forEach { it.start() }
  }

  companion object {
    @JvmStatic fun getInstance(): PostStartupManager = SingletonInstance.instance
  }

  private object SingletonInstance {
    var instance: PostStartupManager = PostStartupManager()
      @JvmStatic get
  }
}
