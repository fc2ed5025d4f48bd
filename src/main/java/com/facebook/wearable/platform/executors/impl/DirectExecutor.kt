/*
 * Executor that runs each command synchronously on the caller's thread, with no queue and no
 * thread hop.
 */
package com.facebook.wearable.platform.executors.impl

import java.util.concurrent.Executor

@Deprecated(
    message = "Use WearableExecutors.direct() instead: https://go.example/code/executors",
    replaceWith =
        ReplaceWith(
            "WearableExecutors.direct()",
            imports = ["com.meta.wearable.sdk.concurrency.coroutines.WearableExecutors"],
        ),
)
internal object DirectExecutor : Executor {
  override fun execute(command: Runnable) {
    // Any exception thrown by the command reaches the caller of execute.
    command.run()
  }
}
