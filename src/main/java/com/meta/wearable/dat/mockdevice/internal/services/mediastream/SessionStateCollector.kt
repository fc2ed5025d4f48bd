/*
 * Logs a debug message for each collected session state; it changes no streaming state itself.
 */
package com.meta.wearable.dat.mockdevice.internal.services.mediastream

import com.facebook.debug.log.BLog
import com.meta.wearable.dat.mockdevice.internal.services.SessionState
import kotlinx.coroutines.flow.FlowCollector

/** Collector for session state changes. */
internal class SessionStateCollector : FlowCollector<SessionState> {
  override suspend fun emit(state: SessionState) {
    // With no else branch, this when must cover every SessionState, so a new state needs its own
    // message here.
    val msg =
        when (state) {
          SessionState.PAUSED -> "Session paused - pausing media streaming"
          SessionState.RUNNING -> "Session running - resuming media streaming"
          SessionState.STOPPED -> "Session stopped - ending media streaming"
        }
    BLog.d("MediaStreamingMockWarpService", msg)
  }
}
