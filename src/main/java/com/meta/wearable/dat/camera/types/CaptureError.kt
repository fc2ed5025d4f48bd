package com.meta.wearable.dat.camera.types

import android.content.Context

import com.meta.wearable.dat.core.types.DatError

/**
 * Every case returns the same text from getLocalizedDescription, ignoring the context, so a null
 * context is fine.
 */
sealed interface CaptureError : DatError {
  /** Only 1 capture request can happen at a time */
  data object CaptureInProgress : CaptureError {
    override val description: String = "Photo capture already in progress"

    override fun getLocalizedDescription(context: Context?): String = description
  }

  /** Device was disconnected during capture */
  data object DeviceDisconnected : CaptureError {
    override val description: String = "Device disconnected"

    override fun getLocalizedDescription(context: Context?): String = description
  }

  /** Capturing requires video streaming to be active */
  data object NotStreaming : CaptureError {
    override val description: String = "Can only capture photos while streaming video"

    override fun getLocalizedDescription(context: Context?): String = description
  }

  /** Photo capture failed */
  data object CaptureFailed : CaptureError {
    override val description: String = "Failed to capture photo"

    override fun getLocalizedDescription(context: Context?): String = description
  }

  /**
   * Wraps the description in an IllegalStateException, so callers can fail a Result or coroutine
   * with it.
   */
  fun toException(): Exception = IllegalStateException(description)
}
