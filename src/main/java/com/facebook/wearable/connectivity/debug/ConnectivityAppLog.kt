/*
 * Logs under the WAC tag through DumpsysBLog, whose buffer size configureMaxLogLines sets. Once
 * enableFilePersistence is called, each message passed to onLogWritten is also appended to a
 * per-session file through ConnectivityLogFileWriter. From then on, dump prints the previous
 * session's file and then the current file instead of the parent dump. Fields are read and written
 * under the object's lock, while file reads run outside it.
 */
package com.facebook.wearable.connectivity.debug

import com.meta.wearable.common.logging.dumpsys.DumpsysBLog
import java.io.File
import java.io.PrintWriter

object ConnectivityAppLog : DumpsysBLog(maxLines = 1000, tag = "WAC") {
  private var configuredMaxLines: Int = 1000
  private var fileWriter: ConnectivityLogFileWriter? = null
  private var currentSessionDir: File? = null
  private var previousSessionDir: File? = null

  const val PERSISTED_LOG_FILE_NAME: String = "connectivity_log_persist.txt"

  @Synchronized
  fun configureMaxLogLines(maxLines: Int) {
    setBufferSize(maxLines)
    // Remembered so a writer created later by enableFilePersistence starts with the same limit.
    configuredMaxLines = maxLines
    fileWriter?.setMaxLines(maxLines)
  }

  override fun dump(indent: String?, pw: PrintWriter) {
    // Only the field check holds the lock, because readLines blocks until queued writes finish.
    val hasFilePersistence = synchronized(this) { fileWriter != null }
    if (hasFilePersistence) {
      dumpFullReport(pw)
    } else {
      super.dump(indent, pw)
    }
  }

  fun dumpFullReport(writer: PrintWriter) {
    val prevDir: File?
    val logWriter: ConnectivityLogFileWriter?
    synchronized(this) {
      prevDir = previousSessionDir
      logWriter = fileWriter
    }

    val prevFile = prevDir?.let { File(it, PERSISTED_LOG_FILE_NAME) }
    if (prevFile != null && prevFile.exists() && prevFile.length() > 0) {
      writer.println("=== PREVIOUS SESSION ===")
      prevFile.forEachLine { writer.println(it) }
    }

    val currentLines = logWriter?.readLines() ?: emptyList()
    if (currentLines.isNotEmpty()) {
      writer.println("=== CURRENT SESSION ===")
      currentLines.forEach { writer.println(it) }
    }
  }

  @Synchronized
  fun enableFilePersistence(sessionDir: File, previousSessionDir: File? = null) {
    this.currentSessionDir = sessionDir
    this.previousSessionDir = previousSessionDir
    fileWriter =
        ConnectivityLogFileWriter(
            file = File(sessionDir, PERSISTED_LOG_FILE_NAME),
            maxLines = configuredMaxLines,
        )
  }

  @Synchronized
  override fun onLogWritten(formattedMessage: String) {
    // Does nothing before file persistence is enabled.
    fileWriter?.appendLog(formattedMessage)
  }
}
