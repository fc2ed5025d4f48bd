/*
 * A Handler on a HandlerThread's looper whose dispose quits that thread safely.
 */
package com.meta.wearable.dat.camera.internal.handlers

import android.os.Handler
import android.os.HandlerThread

open class DisposableHandler(private val handlerThread: HandlerThread) :
    Handler(handlerThread.looper) {

  open fun dispose() {
    handlerThread.quitSafely()
  }
}
