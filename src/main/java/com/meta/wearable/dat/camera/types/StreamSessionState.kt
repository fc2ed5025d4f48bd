package com.meta.wearable.dat.camera.types

/** States of a streaming session. */
enum class StreamSessionState {
  /** The session is starting but not yet streaming. */
  STARTING,
  /** The session has successfully started. */
  STARTED,
  /** The session is streaming. */
  STREAMING,
  /** The session is stopping. */
  STOPPING,
  /** The session has been stopped and is no longer streaming. */
  STOPPED,
  /** The session has been closed. */
  CLOSED,
}
