package com.meta.wearable.dat.core.internal.analytics

/**
 * Contract for analytics events that can be persisted and uploaded to the analytics backend.
 *
 * Each event carries an [eventName] identifying the event type and [eventData] containing
 * structured parameters.
 *
 * @param T The type of [eventData].
 */
internal interface AnalyticsEvent<T> {
  /** Event name sent to the analytics backend. */
  val eventName: String

  /** Event payload, implementation of toMap should be defined in the derived type. */
  val eventData: T

  /** Converts the event to a map for JSON serialization. */
  fun toMap(): Map<String, Any>

  /** Logs the event. */
  fun log()
}
