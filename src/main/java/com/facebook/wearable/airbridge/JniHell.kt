/*
 * Makes every subclass load the native library when this class initializes.
 */
package com.facebook.wearable.airbridge

abstract class JniHell {
  companion object {
    init {
      JniLoader.load()
    }
  }
}
