/*
 * Answers whether the calling thread runs the Android main looper. The assert methods build on
 * that check and throw when the thread is the wrong one.
 */
package com.facebook.wearable.common.threading

import android.os.Looper

/**
 * This class is super barebone and non-safe.
 */
object ThreadUtil {

  /**
   * Holds the main looper once it has been looked up, so later calls skip the lookup.
   */
  @Volatile private var mainLooper: Looper? = null

  @JvmStatic
  @JvmName("isUiThread")
  fun isUiThread(): Boolean {
    // The volatile field is read once into a local, so the null check and the comparison below use
    // the same value.
    var mainLooper = this.mainLooper

    if (mainLooper == null) {
      // Two threads may both find the field null and both store the result. Both store the same
      // main Looper, so the cached value does not change.
      mainLooper = Looper.getMainLooper()
      this.mainLooper = mainLooper
    }

    // myLooper is null on a thread that has no Looper, so such threads count as not the UI thread.
    return mainLooper == Looper.myLooper()
  }

  @JvmStatic
  @JvmOverloads
  @JvmName("assertOnUiThread")
  fun assertOnUiThread(
      message: String = "This operation must be run on UI thread."
  ) = checkState(isUiThread(), message)

  @JvmStatic
  @JvmOverloads
  @JvmName("assertOnNonUiThread")
  fun assertOnNonUiThread(
      message: String = "This operation can't be run on UI thread."
  ) = checkState(!isUiThread(), message)

  /**
   * check throws IllegalStateException with the message when state is false.
   */
  private fun checkState(state: Boolean, message: String) = check(state) { message }
}
