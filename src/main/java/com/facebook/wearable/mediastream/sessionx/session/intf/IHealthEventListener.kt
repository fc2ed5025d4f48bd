package com.facebook.wearable.mediastream.sessionx.session.intf

import com.facebook.wearable.mediastream.sessionx.data.events.HealthEvent

/**
 * Receives health events as they occur on the device.
 */
interface IHealthEventListener {
    /**
     * A callback method that provides various information about device health status.
     * @param event : Instance of HealthEvent received point-in-time.
     */
    fun onDeviceHealthStatusEvent(event: HealthEvent)
}
