// Stand-in for the maker's performance-marker library (QPL for third parties): the logger's interface.
package com.meta.wearable.qpl3p

interface IQPLLogger {
  fun markerStart(markerId: Int, instanceKey: Int)

  fun markerAnnotateInt(markerId: Int, instanceKey: Int, key: String, value: Long)

  fun markerAnnotateString(markerId: Int, instanceKey: Int, key: String, value: String)

  fun markerPoint(markerId: Int, instanceKey: Int, name: String, value: Int)

  fun markerEnd(markerId: Int, instanceKey: Int, actionId: Short)
}
