package com.meta.wearable.dat.core.session

/** State of the session itself including both intent and connection state. */
public enum class SessionState {
  /** Initial state. Session was just created but not yet started. */
  IDLE,

  /** Session has been stopped. Terminal state. */
  STOPPED,

  /** Session is actively running - both intent and connection are started. */
  RUNNING,

  /** Session intent is started but not connected. */
  PAUSED,
}
