/*
 * Declares a single factory method. Given a listener for connection events and a
 * DeviceStateTracker, an implementation returns the IMediaStreamSessionService to use, and the
 * caller supplies both arguments.
 */
package com.facebook.wearable.mediastream.sessionx.services.connection.provider.intf

import com.facebook.wearable.mediastream.sessionx.services.connection.intf.IConnectionServiceListener
import com.facebook.wearable.mediastream.sessionx.services.connection.intf.IMediaStreamSessionService
import com.facebook.wearable.mediastream.sessionx.utils.device.DeviceStateTracker

interface IConnectionServiceProvider {
    fun getConnectionServiceProvider(
        connectionServiceListener: IConnectionServiceListener,
        deviceStateTracker: DeviceStateTracker
    ): IMediaStreamSessionService
}
