package com.meta.wearable.dat.camera.internal

import com.meta.wearable.dat.camera.internal.events.Error
import com.meta.wearable.dat.core.internal.analytics.PerformanceAnalytics
import java.util.concurrent.atomic.AtomicBoolean

/**
 * QPL (Quick Performance Logger) marker lifecycle management for Stream Initialization flow.
 *
 * Targets the Stream Init marker (marker 518063526, instance key 0).
 */
class StreamInitQPLTracker {

  /** Start the QPL marker */
  internal fun start() {
    // Every method targets the same marker with instance key 0, so two streams initialising at
    // once would write into one marker.
    PerformanceAnalytics.qpl.markerStart(
        518063526, //
        0,
    )
  }

  /** Add an integer annotation */
  internal fun annotate(key: String, value: Long) {
    PerformanceAnalytics.qpl.markerAnnotateInt(
        518063526, //
        0,
        key,
        value,
    )
  }

  /** Add a string annotation */
  internal fun annotate(key: String, value: String) {
    PerformanceAnalytics.qpl.markerAnnotateString(
        518063526, //
        0,
        key,
        value,
    )
  }

  /** Mark a point event */
  internal fun point(name: String) {
    PerformanceAnalytics.qpl.markerPoint(
        518063526, //
        0,
        name,
        1,
    )
  }

  /** Add failure annotations and end the marker with FAIL status (code 3) */
  internal fun failWithError(failureReason: String, errorId: Error? = null) {
    // All annotations must be added before end(3) closes the marker.
    annotate("failure_reason", failureReason)
    errorId?.let {
      annotate("error_code", it.code.toString())
      annotate("error_category", it.category.toString())
    }
    // Records how far initialisation got, e.g. still "device_selection" if no phase was set since
    // reset().
    annotate("phase_at_failure", currentPhase)
    end(3)
  }

  /** End the marker with a status code, e.g. 2 = SUCCESS, 3 = FAIL */
  internal fun end(actionId: Short) {
    PerformanceAnalytics.qpl.markerEnd(
        518063526, //
        0,
        actionId,
    )
  }

  // ========================================================================
  // PHASE TRACKING
  // ========================================================================

  /** The current phase, annotated on marker failures */
  @Volatile internal var currentPhase: String = "device_selection"

  // ========================================================================
  // FIRST FRAME TRACKING
  // ========================================================================

  /**
   * Tracks whether this is the first video frame for this stream.
   * Reset this when starting a new stream.
   */
  internal val isFirstVideoFrame = AtomicBoolean(true)

  /**
   * Check if this is the first video frame and mark it as handled.
   *
   * @return true if this is the first frame (caller should process callbacks), false if already handled
   */
  internal fun onFirstVideoFrame(): Boolean {
    // compareAndSet lets exactly one caller win, even with frames arriving on several threads, so
    // the marker ends with SUCCESS only once.
    if (isFirstVideoFrame.compareAndSet(true, false)) {
      // First frame - mark point and end the marker
      point("stream_start_end")
      end(2)
      return true // Caller should trigger first frame callbacks
    }
    return false // Already handled
  }

  /** Reset state for a new stream */
  internal fun reset() {
    // Without this reset, the next stream's first frame is never detected and its marker never
    // ends with SUCCESS.
    isFirstVideoFrame.set(true)
    currentPhase = "device_selection"
  }
}
