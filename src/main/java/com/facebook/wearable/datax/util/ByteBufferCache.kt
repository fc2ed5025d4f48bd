package com.facebook.wearable.datax.util

import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/*
Keeps track of ByteBuffers, and recycles by reusing. In case all ByteBuffers have been acquired, this will hang until a buffer is recycled back to the cache.
 */
internal class ByteBufferCache(val maxNumberOfBuffers: Int) {
    /**
     * Recycled buffers are held here; buffersAcquired counts the buffers currently handed out, not
     * the ones in this deque.
     */
    private val buffers = ConcurrentLinkedDeque<ByteBuffer>()
    private val buffersAcquired = AtomicInteger()
    private val lock = Object()
    private val bypass = AtomicBoolean(false)
    private val disposed = AtomicBoolean(false)

    val size: Int
        get() = buffersAcquired.get()

    /**
     * Returns a ByteBuffer with at least minSize capacity.
     */
    private fun acquire(minSize: Int): ByteBuffer {
        tryAcquire(minSize)?.let {
            return it
        }

        while (true) {
            tryAcquire(minSize)?.let {
                return it
            }
            // Blocks until a buffer is recycled, bypass is set or the cache is disposed, then
            // retries, because another thread may take the slot first.
            internalWait()
            if (disposed.get()) {
                throw ByteBufferCacheDisposedException()
            }
        }
    }

    private fun internalWait() {
        synchronized(lock) {
            // Loop guards against spurious wakeups and against a notify that another acquirer has
            // already consumed.
            while (shouldWait()) {
                lock.wait()
            }
        }
    }

    private fun shouldWait(): Boolean {
        return buffersAcquired.get() == maxNumberOfBuffers && !bypass.get() && !disposed.get()
    }

    /**
     * Tries to acquire a ByteBuffer from cache. If Cache has reached maxNumberOfBuffers, and bypass flag is not set, will return null.
     */
    private fun tryAcquire(minSize: Int): ByteBuffer? {
        if (disposed.get()) {
            throw ByteBufferCacheDisposedException()
        }
        // Increment in a thread safe way, unless acquired buffers = maxNumber of buffers
        while (true) {
            var acquired = buffersAcquired.get()
            // With bypass set the counter still stops at the maximum while more buffers are handed
            // out, so it can be lower than the real number outstanding.
            if (acquired == maxNumberOfBuffers) {
                if (bypass.get()) {
                    break
                } else {
                    return null
                }
            }

            if (buffersAcquired.compareAndSet(acquired, acquired + 1)) {
                break
            }
        }

        while (true) {
            var bb = buffers.poll()
            if (bb == null) {
                // if buffer cache is empty, we need to create a buffer
                return ByteBuffer.allocateDirect(minSize * 1500 / 1000)
            }

            // An undersized pooled buffer is dropped rather than put back, so that memory is left
            // to the garbage collector.
            if (bb.capacity() < minSize) {
                continue
            }

            // reuse recycled ByteBuffer
            bb.clear()

            return bb
        }
    }

    fun acquireCopy(buffer: ByteBuffer): ByteBuffer {
        // The copy starts at the source position, and the source position ends at its limit.
        val copy = acquire(buffer.remaining())
        copy.put(buffer)
        copy.flip()
        return copy
    }

    fun acquireCopy(bytes: ByteArray): ByteBuffer {
        val copy = acquire(bytes.size)
        copy.put(bytes)
        copy.flip()
        return copy
    }

    fun dispose() {
        synchronized(lock) {
            disposed.set(true)
            lock.notifyAll()
        }
    }

    fun recycle(buffer: ByteBuffer) {
        var acquired = 0
        while (true) {
            acquired = buffersAcquired.get()
            // A recycle with nothing counted as acquired is ignored, and the buffer is not added
            // to the pool.
            if (acquired == 0) {
                return
            }

            if (buffersAcquired.compareAndSet(acquired, acquired - 1)) {
                break
            }
        }
        buffers.add(buffer)

        // wake a waiter if the cache was full before this buffer came back
        if (acquired == maxNumberOfBuffers) {
            synchronized(lock) {
                lock.notifyAll()
            }
        }
    }

    /**
     * Bypass enables Acquiring buffers even if maxNumber of buffers has been acquired.
     */
    fun setBypass(bypass: Boolean) {
        this.bypass.set(bypass)
        // When the cache is full, all waiters are woken so they can take buffers past the limit.
        if (buffersAcquired.get() == maxNumberOfBuffers && bypass) {
            synchronized(lock) {
                lock.notifyAll()
            }
        }
    }
}
