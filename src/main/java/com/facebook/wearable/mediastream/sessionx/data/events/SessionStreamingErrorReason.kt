/*
 * Holds streaming error code 8, which sits between the start codes 1 to 7 and the connect codes 9
 * to 12.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

class SessionStreamingErrorReason {
  companion object {
    // Stream errors
    const val FRAME_STALL_DETECTED = 8
  }
}
