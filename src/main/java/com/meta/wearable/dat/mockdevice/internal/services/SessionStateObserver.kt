package com.meta.wearable.dat.mockdevice.internal.services

import kotlinx.coroutines.flow.StateFlow

/** Interface for observing session state changes. */
interface SessionStateObserver {
  /** A StateFlow that emits the current session state. */
  val sessionState: StateFlow<SessionState>
}
