// Stand-in for the maker's dumpsys logging library (DumpsysBLog): logs through BLog and keeps the
// last lines for a dump.
package com.meta.wearable.common.logging.dumpsys

import com.facebook.common.collectlite.RingBuffer
import com.facebook.debug.log.BLog
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class DumpsysBLog(maxLines: Int, private val tag: String) {
  @Volatile private var lines = RingBuffer<String>(maxLines)

  /** When set, debug lines are logged as info lines. */
  @Volatile var elevateLogs: Boolean = false

  fun setBufferSize(maxLines: Int) {
    val old = lines.asList()
    lines = RingBuffer<String>(maxLines).also { buffer -> old.forEach { buffer.enqueue(it) } }
  }

  fun d(tag: String, message: String, exception: Throwable? = null) {
    if (elevateLogs) BLog.i(tag, message, exception) else BLog.d(tag, message, exception)
    keep("D", tag, message, exception)
  }

  fun i(tag: String, message: String, exception: Throwable? = null) {
    BLog.i(tag, message, exception)
    keep("I", tag, message, exception)
  }

  fun w(tag: String, message: String, exception: Throwable? = null) {
    BLog.w(tag, message, exception)
    keep("W", tag, message, exception)
  }

  fun e(tag: String, message: String, exception: Throwable? = null) {
    BLog.e(tag, message, exception)
    keep("E", tag, message, exception)
  }

  open fun dump(indent: String?, pw: PrintWriter) {
    lines.asList().forEach { pw.println((indent ?: "") + it) }
  }

  /** Called with every line kept, after it is kept. */
  protected open fun onLogWritten(formattedMessage: String) {}

  private fun keep(level: String, lineTag: String, msg: String, t: Throwable?) {
    val time = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
    val line = "$time $level/$tag/$lineTag: $msg" + (t?.let { " ($it)" } ?: "")
    lines.enqueue(line)
    onLogWritten(line)
  }
}
