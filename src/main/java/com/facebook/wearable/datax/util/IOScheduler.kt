/*
 * Runs read and write blocks on executors and records the id of the thread that is running each
 * kind. Callers can then check whether they are already on that thread and run work in place
 * instead of scheduling it. common() shares one unbounded pool for both directions, duplex() gives
 * each direction its own single thread, and testScheduler() uses one given executor. A counter
 * tracks writes that are queued but not yet started.
 */
package com.facebook.wearable.datax.util

import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

internal class IOScheduler private constructor(val writeExecutor: Executor, private val readExecutor: Executor) {

    /**
     * Holds the id of the thread in the latest started block, or -1 once a block finishes.
     */
    private val currentOutputControlThread = AtomicLong(-1)
    private val currentInputControlThread = AtomicLong(-1)
    private val scheduledWrites = AtomicInteger()

    /**
     * True when the latest started read block recorded the calling thread's id.
     */
    fun canReadInPlace(): Boolean {
        return currentInputControlThread.get() == Thread.currentThread().id
    }

    fun canWriteInPlace(): Boolean {
        return currentOutputControlThread.get() == Thread.currentThread().id
    }

    fun scheduleRead(block: Runnable) {
        readExecutor.execute {
            try {
                currentInputControlThread.set(Thread.currentThread().id)
                block.run()
            } finally {
                currentInputControlThread.set(-1L)
            }
        }
    }

    fun scheduleWrite(block: Runnable) {
        // The counter is raised before execute, so hasScheduledWrites is already true while the
        // task waits. It drops when the block starts, not when it ends.
        scheduledWrites.incrementAndGet()
        writeExecutor.execute {
            try {
                scheduledWrites.decrementAndGet()
                currentOutputControlThread.set(Thread.currentThread().id)
                block.run()
            } finally {
                currentOutputControlThread.set(-1L)
            }
        }
    }

    val hasScheduledWrites: Boolean
        get() = scheduledWrites.get() > 0

    companion object {

        fun common(): IOScheduler {
            // Zero core threads and a SynchronousQueue mean each task gets an idle thread or a new
            // one. Idle threads exit after 30 seconds.
            val threadPool = ThreadPoolExecutor(0, Int.MAX_VALUE,
                    30L, TimeUnit.SECONDS,
                    SynchronousQueue(),
                    ThreadFactory { runnable ->
                        Thread(runnable).apply {
                            name = "IOScheduler-common-$id"
                        }
                    }
            )

            return IOScheduler(threadPool, threadPool)
        }

        fun duplex(): IOScheduler {
            val writeThreadPool = ThreadPoolExecutor(1, 1,
                    2L, TimeUnit.MINUTES,
                    LinkedBlockingDeque(),
                    ThreadFactory { runnable ->
                        Thread(runnable).apply {
                            name = "IOScheduler-duplex-write-$id"
                        }
                    }
            ).apply {
                // The single thread may exit after two minutes idle. The deque is unbounded, so
                // writes queue and run one at a time in order.
                allowCoreThreadTimeOut(true)
            }

            val readThreadPool = ThreadPoolExecutor(1, 1,
                    2L, TimeUnit.MINUTES,
                    LinkedBlockingDeque(),
                    ThreadFactory { runnable ->
                        Thread(runnable).apply {
                            name = "IOScheduler-duplex-read-$id"
                        }
                    }
            ).apply {
                allowCoreThreadTimeOut(true)
            }

            return IOScheduler(writeThreadPool, readThreadPool)
        }

        internal fun testScheduler(testExecutor: Executor): IOScheduler {
            return IOScheduler(testExecutor, testExecutor)
        }
    }
}
