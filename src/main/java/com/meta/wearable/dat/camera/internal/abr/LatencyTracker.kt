package com.meta.wearable.dat.camera.internal.abr

/**
 * Tracks how late video frames arrive against their presentation times. The first frame sets the
 * baseline, so the latency of a frame is how much further behind its own timeline it arrives than
 * the first one did; the average is taken over the last [windowSize] frames.
 */
internal class LatencyTracker(private val windowSize: Int = 30) {
  /**
   * Holds the per-frame latencies in arrival order, oldest first.
   */
  private val latenciesUs = ArrayDeque<Long>()
  private var baselineUs: Long? = null

  val frameCount: Int
    get() = synchronized(this) { latenciesUs.size }

  val averageLatencyUs: Long
    get() = synchronized(this) { if (latenciesUs.isEmpty()) 0 else latenciesUs.average().toLong() }

  fun onFrame(presentationTimeUs: Long, arrivalTimeUs: Long = System.nanoTime() / 1000) {
    synchronized(this) {
      val offset = arrivalTimeUs - presentationTimeUs
      // The first frame's offset becomes the baseline and records 0. For example, offsets of 40000
      // then 55000 record 0 then 15000.
      val baseline = baselineUs ?: offset.also { baselineUs = it }
      latenciesUs.addLast(offset - baseline)
      // Past windowSize entries the oldest is dropped.
      if (latenciesUs.size > windowSize) latenciesUs.removeFirst()
    }
  }

  fun reset() {
    synchronized(this) {
      latenciesUs.clear()
      baselineUs = null
    }
  }
}
