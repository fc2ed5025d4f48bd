/*
 * Loads the manifest_jni native library through SoLoader each time load is called.
 */
package com.facebook.wearable.manifest

import com.facebook.soloader.SoLoader

object JniLoader {
  fun load() {
    SoLoader.loadLibrary("manifest_jni")
  }
}
