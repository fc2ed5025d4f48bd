package com.facebook.wearable.mediastream.sessionx.utils.device

import com.facebook.wearable.mediastream.sessionx.data.models.device.DeviceState

/**
 * Maintains and updates the current state of the device.
 */
class DeviceStateTracker(
    var deviceState: DeviceState = DeviceState.DEFAULT_INSTANCE
) {

    /**
     * Updates the device's peak power state if it has changed.
     *
     * @param peakPowerState The new peak power state value to set.
     */
    fun updatePeakPower(peakPowerState: Int) {
        // Skipping equal values avoids replacing the state object when nothing changed, so
        // identity stays the same for readers comparing references.
        if (deviceState.peakPowerState == peakPowerState) {
            return
        }
        // Replaces the whole state with a copy rather than changing it in place; other fields keep
        // their values.
        deviceState = deviceState.copy(peakPowerState = peakPowerState)
    }
}
