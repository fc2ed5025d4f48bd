package com.meta.wearable.acdc.sdk.device.common

import com.facebook.wearable.connectivity.interfaces.ConnectionState
import com.facebook.wearable.connectivity.interfaces.ConnectionStateDelegator
import com.meta.wearable.acdc.sdk.log.ACDCLog

/** Writes the connection states of a link setup to the ACDC log. */
internal class ACDCConnectionStateDelegate(private val tag: String) : ConnectionStateDelegator {
  /**
   * Offload states carry an " (offload)" suffix so they can be told apart in the log.
   */
  override fun update(connectionState: ConnectionState, isOffload: Boolean) {
    ACDCLog.d(tag, "Connection state: $connectionState${if (isOffload) " (offload)" else ""}")
  }
}
