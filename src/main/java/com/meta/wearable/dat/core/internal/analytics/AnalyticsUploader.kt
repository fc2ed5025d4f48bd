package com.meta.wearable.dat.core.internal.analytics

/** Uploader for analytics events with background checking. */
internal interface AnalyticsUploader {
  /** Queries the database for pending events and uploads them to the analytics backend. */
  fun queryAndUploadEvents()

  /** Starts a background job that periodically queries the database for pending events to upload. */
  fun startBackgroundChecking()

  /** Stops the background checking job. */
  fun stopBackgroundChecking()
}
