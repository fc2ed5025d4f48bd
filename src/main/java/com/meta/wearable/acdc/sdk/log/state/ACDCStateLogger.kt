/*
 * Keeps a short, timestamped history of ACDCState values and writes it out when dumped. logState
 * stamps each state with the formatted current time and enqueues it into a RingBuffer of fifteen
 * entries; dump reads that buffer as a list, reports its last entry's state as current, then
 * prints every kept entry.
 */
package com.meta.wearable.acdc.sdk.log.state

import com.facebook.common.collectlite.RingBuffer
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper
import com.meta.wearable.acdc.sdk.api.ACDCState
import com.meta.wearable.acdc.sdk.dump.Dumpable
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ACDCStateLogger : Dumpable {
  private val formatter = SimpleDateFormat(ISO_8601_FORMAT_STRING, Locale.US)

  private val stateLogs = RingBuffer<ACDCStateLog>(MAX_STATES_TO_KEEP)

  /**
   * A getter rather than a stored value, so each entry takes the time of its own logState call.
   */
  private val currentDateTime: String
    get() = formatter.format(Date())

  override fun dump(writer: PrintWriter) {
    val logs = stateLogs.asList()
    // Nothing may have been logged yet, so the latest entry can be absent.
    val current = logs.lastOrNull()
    // With no entries yet, this prints the literal null.
    writer.println("ACDC State: ${current?.state}")
    writer.println("History:")
    logs.forEach { writer.println("  $it") }
    writer.flush()
  }

  fun logState(state: ACDCState) {
    stateLogs.enqueue(ACDCStateLog(currentDateTime, state))
  }

  @DataClassGenerate(
      toString_uniqueJvmName = Mode.OMIT,
      equalsHashCode = Mode.OMIT,
  )
  private data class ACDCStateLog(
      val dateTime: String,
      val state: ACDCState,
  ) : DataClassSuper() {
    /**
     * Each history line is the timestamp, a dash, then the state.
     */
    override fun toString(): String {
      return "$dateTime - $state"
    }
  }

  companion object {
    private const val ISO_8601_FORMAT_STRING = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    private const val MAX_STATES_TO_KEEP = 15
  }
}
