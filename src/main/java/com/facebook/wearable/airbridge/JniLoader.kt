/*
 * Loads the airbridge_jni native library via SoLoader when load is called.
 */
package com.facebook.wearable.airbridge

import com.facebook.soloader.SoLoader

object JniLoader {
  fun load() {
    SoLoader.loadLibrary("airbridge_jni")
  }
}
