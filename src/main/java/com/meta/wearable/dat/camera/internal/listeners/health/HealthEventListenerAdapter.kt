package com.meta.wearable.dat.camera.internal.listeners.health

import com.facebook.wearable.mediastream.sessionx.data.events.HealthEvent
import com.facebook.wearable.mediastream.sessionx.session.intf.IHealthEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATHealthEventListener

/**
 * Adapts SessionX IHealthEventListener to DAT MetaWearablesDATHealthEventListener.
 *
 * Maps SessionX health events to DAT-compatible callbacks:
 * - Thermal status (type 3) → onThermalUpdate
 * - Peak power state (type 4) → onPeakPowerUpdate
 */
internal class HealthEventListenerAdapter(private val eventListener: MetaWearablesDATHealthEventListener) :
    IHealthEventListener {
  override fun onDeviceHealthStatusEvent(event: HealthEvent) {
    // Event types other than 3 and 4 are dropped without a callback.
    when (event.type) {
      3 -> eventListener.onThermalUpdate(event.status)
      4 -> eventListener.onPeakPowerUpdate(toPeakPowerState(event.status))
    }
  }

  /**
   * Maps the SessionX peak power status onto the DAT scale, for example status 1 gives 5, statuses
   * 2 and 3 give 2, statuses 4 and 5 give 1, and any other value gives 0.
   */
  private fun toPeakPowerState(state: Int): Int =
      when (state) {
        1 -> 5
        2,
        3,
        -> 2
        4,
        5,
        -> 1
        else -> 0
      }
}
