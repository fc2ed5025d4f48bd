package com.meta.wearable.dat.core.internal.session

import com.meta.wearable.dat.core.session.SessionState
import kotlinx.coroutines.flow.StateFlow

/**
 * A handle to an active DAT session.
 *
 * Callers use it to stop the session and to observe its current [SessionState].
 */
internal class SessionHandle(
    val state: StateFlow<SessionState>,
    private val stopCallback: (SessionHandle) -> Unit,
) {
  /** Invokes the stop callback. */
  fun stop() {
    // Passes this handle, so the callback can tell which session to stop.
    stopCallback(this)
  }
}
