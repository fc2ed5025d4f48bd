/*
 * Start-failure codes 1 to 7, in three commented groups; they share one Int space with streaming
 * code 8 and connect codes 9 to 12.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

class SessionStartErrorReason {
  companion object {
    // Intermittent failures
    const val NOT_ENOUGH_BATTERY = 1
    const val THERMAL_THROTTLING = 2

    // Setup failures
    const val DOFF = 3
    const val PEAK_POWER = 4

    // Version incompatibility issues
    const val INVALID_FIRMWARE_VERSION = 5
    const val INVALID_APP_VERSION = 6
    const val INVALID_MWA_VERSION = 7
  }
}
