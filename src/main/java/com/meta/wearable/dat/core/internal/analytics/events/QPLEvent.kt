package com.meta.wearable.dat.core.internal.analytics.events

import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.AnalyticsEvent
import org.json.JSONArray
import org.json.JSONObject

/** QPL performance event carrying its payload as a JSON string. */
internal class QPLEvent(override var eventData: String, internal val analytics: Analytics) :
    AnalyticsEvent<String> {

  override val eventName: String
    get() = "perf"

  override fun log() {
    analytics.logEvent(this)
  }

  @SuppressWarnings("NewApi")
  override fun toMap(): Map<String, Any> {
    return try {
      // Parsed afresh on every call, so later changes to eventData show up in the next map.
      JSONObject(eventData).toMap()
    } catch (e: Exception) {
      // Any parse failure yields this single marker entry instead of throwing, so logging never
      // fails on bad payloads.
      mapOf("qpl_error" to "invalid_json")
    }
  }

  // Nested objects become maps, arrays become lists and JSON nulls become empty strings.
  private fun JSONObject.toMap(): Map<String, Any> = keys().asSequence().associateWith {
      when (val value = get(it)) {
        is JSONArray -> {
          // Indices become string keys so the array can reuse the object conversion; nested values
          // and nulls inside arrays get the same treatment.
          val map = (0 until value.length()).associate { Pair(it.toString(), value.get(it)) }
          JSONObject(map).toMap().values.toList()
        }
        is JSONObject -> value.toMap()
        JSONObject.NULL -> ""
        else -> value
      }
    }
}
