package com.facebook.wearable.connectivity.debug

import com.facebook.debug.log.BLog
import com.meta.wearable.sdk.concurrency.coroutines.WearableDispatchers
import com.meta.wearable.sdk.concurrency.executors.WearableExecutors
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask

/**
 * Appends lines on a serial executor, so writes, reads and trims never overlap and stay in
 * submission order.
 */
class ConnectivityLogFileWriter(
    private val file: File,
    @Volatile private var maxLines: Int = DEFAULT_MAX_LINES,
    private val executor: Executor = WearableExecutors.serial(WearableDispatchers.io()),
) {
  companion object {
    private const val TAG = "ConnectivityLogFileWriter"
    const val DEFAULT_MAX_LINES = 1000
    private const val SIZE_CHECK_INTERVAL = 500
  }

  /**
   * Counts lines appended by this instance only, starting at zero even if the file already has
   * content; touched only on the executor.
   */
  private var lineCount = 0
  /** Update the max lines limit (applied on next size check). */
  fun setMaxLines(newMaxLines: Int) {
    maxLines = newMaxLines
  }

  /** Append a log line to the file (non-blocking, queued via executor). */
  fun appendLog(formattedMessage: String) {
    executor.execute {
      try {
        file.appendText("$formattedMessage\n")
        lineCount++
        if (lineCount % SIZE_CHECK_INTERVAL == 0 && lineCount > maxLines) {
          trimFile()
        }
      } catch (e: Exception) {
        BLog.w(TAG, "Failed to append log", e)
      }
    }
  }

  /** Blocking read — waits for queued writes to complete, then returns all lines. */
  fun readLines(): List<String> {
    // Queued behind pending appends on the same serial executor, so the read sees all earlier
    // writes.
    val future = FutureTask {
      if (file.exists()) file.readLines() else emptyList()
    }
    executor.execute(future)
    return try {
      future.get()
    } catch (e: Exception) {
      BLog.w(TAG, "Failed to read log file", e)
      emptyList()
    }
  }

  /** Trim the file to keep only the most recent maxLines entries. */
  private fun trimFile() {
    try {
      val lines = file.readLines()
      // Actual file length governs, since lineCount can drift from it.
      if (lines.size <= maxLines) return

      // Keeps the newest maxLines lines; e.g. 1500 lines with maxLines 1000 drops the first 500.
      val keepFrom = lines.size - maxLines
      BufferedWriter(
          OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8),
          8192,
      )
          .use { writer ->
            for (i in keepFrom until lines.size) {
              writer.write(lines[i])
              writer.newLine()
            }
          }
      // Re-aligns the counter with the file so the next trim check counts from the limit.
      lineCount = maxLines
    } catch (e: Exception) {
      BLog.w(TAG, "Failed to trim log file", e)
    }
  }
}
