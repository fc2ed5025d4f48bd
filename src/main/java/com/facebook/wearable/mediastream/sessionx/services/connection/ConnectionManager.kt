/*
 * Forwards the four session lifecycle calls to a connection framework that the provider builds
 * once a listener is set. setConnectionServiceListener must run first. Until then
 * connectionFramework is null, so prepare, start, pause and stop do nothing and their callbacks
 * never fire. Each new listener replaces the framework with whatever the provider returns for it,
 * always passing the same deviceStateTracker.
 */
package com.facebook.wearable.mediastream.sessionx.services.connection

import com.facebook.wearable.mediastream.sessionx.services.connection.intf.IConnectionServiceListener
import com.facebook.wearable.mediastream.sessionx.services.connection.intf.IMediaStreamSessionService
import com.facebook.wearable.mediastream.sessionx.services.connection.provider.intf.IConnectionServiceProvider
import com.facebook.wearable.mediastream.sessionx.session.intf.ISessionLifecycleCallback
import com.facebook.wearable.mediastream.sessionx.utils.device.DeviceStateTracker

class ConnectionManager(
    private val connectionServiceProvider: IConnectionServiceProvider,
    private val deviceStateTracker: DeviceStateTracker = DeviceStateTracker()
) : IMediaStreamSessionService {
    /**
     * Public and mutable, so callers can also replace or clear it directly; while null, every
     * lifecycle call is dropped.
     */
    var connectionFramework: IMediaStreamSessionService? = null

    override fun prepare(sessionLifecycleCallback: ISessionLifecycleCallback) {
        connectionFramework?.prepare(sessionLifecycleCallback)
    }

    override fun start(sessionLifecycleCallback: ISessionLifecycleCallback) {
        connectionFramework?.start(sessionLifecycleCallback)
    }

    fun setConnectionServiceListener(connectionServiceListener: IConnectionServiceListener) {
        connectionFramework = connectionServiceProvider.getConnectionServiceProvider(
            connectionServiceListener,
            deviceStateTracker
        )
    }

    override fun pause(sessionLifecycleCallback: ISessionLifecycleCallback) {
        connectionFramework?.pause(sessionLifecycleCallback)
    }

    override fun stop(sessionLifecycleCallback: ISessionLifecycleCallback) {
        connectionFramework?.stop(sessionLifecycleCallback)
    }
}
