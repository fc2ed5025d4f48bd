package com.meta.wearable.acdc.sdk.fake.api

import com.facebook.wearable.datax.Connection
import com.meta.wearable.acdc.sdk.api.LinkedDevice

/** A [LinkedDevice] whose links are simulated. */
interface FakeLinkedDevice : LinkedDevice {
  /** Simulates the LOW link connecting or failing to connect. */
  fun simulateLow(connected: Boolean)

  /** Simulates the HIGH link connecting or failing to connect. */
  fun simulateHigh(connected: Boolean)

  /** Simulates the MEDIUM link connecting or failing to connect. */
  fun simulateMedium(connected: Boolean)

  /**
   * Delivers pending DataX packets headed into the app, for devices paired without automatic
   * advancing.
   */
  fun advanceInboundDataXPackets()

  fun advanceOutboundDataXPackets()

  /**
   * Delivers pending DataX packets in both directions.
   */
  fun advanceDataXPackets()

  /**
   * The connection standing in for the wearable's side of the simulated link.
   */
  val simulatedWearableConnection: Connection
}
