package com.facebook.crudolib.processname

import android.app.Application
import android.os.Build
import java.io.IOException

object ProcessNameHelper {
  /**
   * If the app process has the format "package name", we return it. If the process has the format
   * "package name:private name" then we return "package name:private name" like this
   * "com.example.app:v". For most apps, this will never be null.
   *
   * This reference is volatile because multiple threads can be racing to read this. However, since
   * reading the process name is idempotent, we don't need atomic compare-and-set semantics. The
   * volatile keyword guarantees that once the value is stored, all later reads will see it.
   */
  @Volatile private var _myFullProcessName: String? = null

  /** Whether we have attempted to read [_myFullProcessName]. */
  @Volatile private var attemptedRead = false

  /**
   * Returns informal name for the application. For example: "com.example.app" or
   * "com.example.app:v" Note also the return value may be null if running in some unit testing
   * scenarios.
   */
  @JvmStatic
  fun getMyFullProcessName(): String? {
    // Racing threads may each read the name, which is harmless because every read gives the same
    // result.
    if (!attemptedRead) {
      var myFullProcessName: String?
      myFullProcessName =
          try {
            // An IOException is cached as null and is not retried until reset.
            readMyFullProcessName()
          } catch (e: IOException) {
            /* ignored */
            null
          }
      // Store the name before setting the flag, so a thread that sees attemptedRead true also sees
      // the name and never a stale null.
      _myFullProcessName = myFullProcessName
      attemptedRead = true
    }
    return _myFullProcessName
  }

  /**
   * Returns the private part of the process name, or null if the process name has none.
   */
  @JvmStatic
  fun getShortPrivateName(): String? {
    val fullProcessName = getMyFullProcessName()
    return if (fullProcessName?.contains(":") == true) {
      // For "com.example.app:v" this yields "v".
      fullProcessName.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
    } else {
      null
    }
  }

  @Throws(IOException::class)
  private fun readMyFullProcessName(): String {
    if ("robolectric" == Build.FINGERPRINT) {
      // Under Robolectric JVM tests, report a fixed name instead of calling getProcessName.
      return "robolectric"
    }
    return Application.getProcessName()
  }

  /**
   * @return `true` if and only if the full process name is known to be `package name`
   */
  fun isDefaultProcess(): Boolean {
    val fullProcessName = getMyFullProcessName()
    // An unknown (null) name counts as not the default process.
    return fullProcessName != null && !fullProcessName.contains(":")
  }

  /**
   * Only the flag is cleared, so the next call rereads the name and overwrites the stored value.
   */
  internal fun reset() {
    attemptedRead = false
  }
}
