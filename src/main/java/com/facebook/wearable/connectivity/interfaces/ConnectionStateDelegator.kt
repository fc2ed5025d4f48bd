package com.facebook.wearable.connectivity.interfaces

/** Receives connection state updates. */
interface ConnectionStateDelegator {
  /**
   * Updates the most recent [connectionState] of the current connection attempt (primary or
   * offload).
   */
  fun update(connectionState: ConnectionState, isOffload: Boolean = false): Unit
}
