/*
 * Wraps a string and prefixes it with the local date and time captured at construction, not when
 * toString is called.
 */
package com.facebook.wearable.util.timestamp

import java.text.DateFormat
import java.util.Date

class TimestampPrefixedString(private val string: String) {
  private val timeString = DateFormat.getDateTimeInstance().format(Date())

  override fun toString(): String = "$timeString: $string"
}
