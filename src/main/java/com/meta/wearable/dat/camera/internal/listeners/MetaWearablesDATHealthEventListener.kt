package com.meta.wearable.dat.camera.internal.listeners

/**
 * Both values are passed as raw integers with no mapping applied.
 */
internal interface MetaWearablesDATHealthEventListener : EventListener {
  /**
   * Called when the thermal status of the device is updated.
   *
   * @param thermalStatus the new thermal status.
   */
  fun onThermalUpdate(thermalStatus: Int)

  /**
   * Called when the peak power state of the device is updated.
   *
   * @param peakPowerState the new peak power state.
   */
  fun onPeakPowerUpdate(peakPowerState: Int)
}
