/*
 * Closes without throwing, and any exception comes back as a failed Result.
 */
@file:JvmName("ExtensionsKt")

package com.facebook.wearable.connectivity.security.linksetup

import java.io.Closeable

fun Closeable.closeSafely(): Result<Unit> {
  return runCatching { close() }
}
