/*
 * Adds a mutex unlock that logs a warning instead of throwing when unlocking fails.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.meta.wearable.acdc.sdk.log.ACDCLog
import kotlinx.coroutines.sync.Mutex

private const val TAG = "Extensions"

internal fun Mutex.unlockSafely() {
    // Skips unlock on an unlocked mutex; the lock can still change before unlock, hence the
    // catches.
    if (isLocked) {
        try {
            unlock()
        } catch (e: IllegalMonitorStateException) {
            ACDCLog.w(TAG, "Failed to unlock mutex $this", e)
        } catch (e: IllegalStateException) {
            ACDCLog.w(TAG, "Failed to unlock mutex $this", e)
        }
    }
}
