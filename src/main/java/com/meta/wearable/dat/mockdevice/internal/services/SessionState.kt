package com.meta.wearable.dat.mockdevice.internal.services

/** Represents the current state of a session. */
enum class SessionState {
  /** Session is stopped or not yet started */
  STOPPED,

  /** Session is actively running */
  RUNNING,

  /** Session is paused */
  PAUSED
}
