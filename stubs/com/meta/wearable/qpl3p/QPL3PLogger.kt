// Stand-in for the maker's performance-marker library (QPL for third parties): keeps each open
// marker's annotations and points, and hands the marker on as JSON when it ends.
package com.meta.wearable.qpl3p

import org.json.JSONObject

/**
 * Holds open markers by id and instance key under one lock, and drops calls for markers not
 * started. A point stores milliseconds since start and ignores its value. markerEnd passes the
 * removed marker's JSON to onMarkerEnd.
 */
class QPL3PLogger(private val sampleRate: Int, private val onMarkerEnd: (String) -> Unit) :
    IQPLLogger {
  private class Marker(val markerId: Int, val instanceKey: Int, val start: Long) {
    val annotations = JSONObject()
    val points = JSONObject()
  }

  private val markers = HashMap<Pair<Int, Int>, Marker>()

  override fun markerStart(markerId: Int, instanceKey: Int) {
    synchronized(markers) {
      markers[markerId to instanceKey] = Marker(markerId, instanceKey, System.currentTimeMillis())
    }
  }

  override fun markerAnnotateInt(markerId: Int, instanceKey: Int, key: String, value: Long) {
    synchronized(markers) { markers[markerId to instanceKey]?.annotations?.put(key, value) }
  }

  override fun markerAnnotateString(markerId: Int, instanceKey: Int, key: String, value: String) {
    synchronized(markers) { markers[markerId to instanceKey]?.annotations?.put(key, value) }
  }

  override fun markerPoint(markerId: Int, instanceKey: Int, name: String, value: Int) {
    synchronized(markers) {
      markers[markerId to instanceKey]?.let {
        it.points.put(name, System.currentTimeMillis() - it.start)
      }
    }
  }

  override fun markerEnd(markerId: Int, instanceKey: Int, actionId: Short) {
    val marker = synchronized(markers) { markers.remove(markerId to instanceKey) } ?: return
    val json =
        JSONObject()
            .put("marker_id", marker.markerId)
            .put("instance_key", marker.instanceKey)
            .put("sample_rate", sampleRate)
            .put("action_id", actionId.toInt())
            .put("duration_ms", System.currentTimeMillis() - marker.start)
            .put("annotations", marker.annotations)
            .put("points", marker.points)
    onMarkerEnd(json.toString())
  }
}
