/*
 * Loads the fbjni_kt native library through SoLoader once, when this base class is first
 * initialized.
 */
package com.facebook.jni.kotlin

import com.facebook.soloader.SoLoader

internal abstract class NativeFunctionBase {
  companion object {
    init {
      SoLoader.loadLibrary("fbjni_kt")
    }
  }
}
