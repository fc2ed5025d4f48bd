/*
 * Executor that queues each command on the Android main thread's message loop, so the work runs
 * later on the UI thread, even when it is submitted from that thread.
 */
package com.facebook.wearable.platform.executors.impl

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

@Deprecated(
    message = "Use WearableExecutors.main() instead: https://go.example/code/executors",
    replaceWith =
        ReplaceWith(
            "WearableExecutors.main()",
            imports = ["com.meta.wearable.sdk.concurrency.coroutines.WearableExecutors"],
        ),
)
internal object UiExecutor : Executor {
  /**
   * The handler is bound to the main looper, so execute can post from any thread.
   */
  private val handler = Handler(Looper.getMainLooper())

  override fun execute(command: Runnable) {
    handler.post(command)
  }
}
