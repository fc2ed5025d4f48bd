/*
 * Wraps a ScheduledExecutorService to submit tasks immediately or after a delay, by default on one
 * thread that runs them one at a time.
 */
package com.facebook.wearable.mediastream.sessionx.utils.async

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ExecutorSerialQueue(
    private val executorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(),
) {
    fun dispatchAsync(runnable: Runnable) {
        executorService.execute(runnable)
    }

    fun dispatchAsyncWithDelay(runnable: Runnable, delay: Long) {
        // The delay is read in milliseconds.
        executorService.schedule(runnable, delay, TimeUnit.MILLISECONDS)
    }
}
