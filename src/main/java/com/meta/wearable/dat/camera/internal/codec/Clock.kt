/*
 * Abstracts the elapsed-realtime source; AsyncFrameHandler defaults to SystemClock.
 */
package com.meta.wearable.dat.camera.internal.codec

interface Clock {
  fun elapsedRealtime(): Long
}
