package com.meta.wearable.dat.core.internal.analytics

/**
 * Data class for analytics events.
 *
 * @param _id is a primary key uniquely identifying this event.
 * @param eventName is a string identifying this event on the server.
 * @param eventData is a string containing JSON data for the event.
 * @param uploaded represents whether or not this event has been uploaded yet.
 */
data class AnalyticsEventEntry(
    val _id: Long,
    val eventName: String,
    val eventData: String,
    val uploaded: Long,
)
