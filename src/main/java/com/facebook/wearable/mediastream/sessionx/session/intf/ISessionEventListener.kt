package com.facebook.wearable.mediastream.sessionx.session.intf

import com.facebook.wearable.mediastream.sessionx.data.events.DataEvent
import com.facebook.wearable.mediastream.sessionx.data.events.ErrorEvent
import com.facebook.wearable.mediastream.sessionx.data.events.StreamStoppedEvent
import com.facebook.wearable.mediastream.sessionx.data.events.UserEvent

/**
 * Session and stream events raised by the native session, in the order a session goes through
 * them: connection, stream start, pause or stop, and disconnection.
 */
interface ISessionEventListener {
    fun onConnectionStarted(deviceSerialNumber: String, deviceType: String)

    fun onInitialConnectionEstablished()

    fun onConnected()

    /**
     * streamActive tells whether a stream was running at disconnection.
     */
    fun onDisconnected(streamActive: Boolean)

    fun onStreamStarted()

    /**
     * deviceInitiated separates a pause started by the device from one the app asked for.
     */
    fun onStreamPaused(deviceInitiated: Boolean)

    fun onErrorEvent(errorEvent: ErrorEvent)

    fun onStreamStoppedEvent(streamStoppedEvent: StreamStoppedEvent)

    fun onUserEvent(userEvent: UserEvent)

    fun onDataEvent(dataEvent: DataEvent)

    /**
     * The error is a plain Int code.
     */
    fun onSessionRestarted(error: Int)

    fun onSessionDisconnectWithRetry(errorEvent: ErrorEvent)

    fun onSessionBeginStop()

    fun onLinkTransportSwitched(transportType: Int)
}
