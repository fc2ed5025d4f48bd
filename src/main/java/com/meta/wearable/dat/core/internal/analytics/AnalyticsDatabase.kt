/*
 * Declares the store that Analytics.flushEvents writes each batch of buffered events into.
 */
package com.meta.wearable.dat.core.internal.analytics

import org.json.JSONArray

internal interface AnalyticsDatabase {
  /**
   * Analytics treats a return of -1 as failure and puts the whole batch back into its buffer.
   */
  fun storeEvents(events: JSONArray): Long

  fun getPendingEvents(limit: Int = 100): List<AnalyticsEventEntry>

  fun markEventsAsUploaded(events: List<AnalyticsEventEntry>): Boolean

  fun deleteUploadedEvents(): Boolean

  fun close()
}
