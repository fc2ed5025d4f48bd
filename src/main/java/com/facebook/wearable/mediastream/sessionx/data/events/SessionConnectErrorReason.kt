/*
 * Connect-failure codes 9 to 12, continuing after the start codes 1 to 7 and streaming code 8, so
 * no value in the three sets repeats.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

class SessionConnectErrorReason {
  companion object {
    const val BT_PERMISSIONS_NOT_GRANTED = 9
    const val DISALLOWED_DEVICE_TYPE = 10
    const val LINKED_DEVICE_DISCONNECTED = 11
    const val NOT_ENOUGH_PRIORITY = 12
  }
}
