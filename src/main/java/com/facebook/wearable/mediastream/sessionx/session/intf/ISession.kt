package com.facebook.wearable.mediastream.sessionx.session.intf

import com.facebook.wearable.mediastream.events.model.LifeCycleEvent
import com.facebook.wearable.mediastream.sessionx.data.events.HealthEvent
import com.facebook.wearable.mediastream.sessionx.data.models.AudioConfig
import com.facebook.wearable.mediastream.sessionx.data.models.VideoConfig

/**
 * Session on a wearable device: connection, streaming, configuration and event listener
 * registration.
 */
interface ISession {

    /**
     * Establishes a connection with the device.
     *
     * @param onComplete callback to return the connection result
     */
    fun connect(onComplete: (status: Int) -> Unit)

    /**
     * Same as the lambda overload, but the result is reported through an
     * ISessionLifecycleCallback.
     */
    fun connect(onComplete: ISessionLifecycleCallback)

    /** * Tears down the connection.
     *
     * @param onComplete callback to return the disconnection result
     */
    fun stop(onComplete: (status: Int) -> Unit)

    /**
     * Same as the lambda overload, but the result is reported through an
     * ISessionLifecycleCallback.
     */
    fun stop(onComplete: ISessionLifecycleCallback)

    /**
     * Determine if the session has a connection.
     *
     * @return Boolean Returns true if the session is connected, false otherwise.
     */
    fun isConnected(): Boolean

    /**
     * Determine if the session is currently streaming video/audio from the device.
     *
     * @return Boolean Returns true if the session is streaming, false otherwise.
     */
    fun isStreaming(): Boolean

    /**
     * Starts the media stream.
     *
     * @param sessionId The session id.
     * @param onComplete callback to return the start result
     */
    fun start(sessionId: String, onComplete: (status: Int) -> Unit)

    /**
     * Same as the lambda overload, but the result is reported through an
     * ISessionLifecycleCallback.
     */
    fun start(sessionId: String, onComplete: ISessionLifecycleCallback)

    /**
     * Pauses the media streaming.
     *
     * @param onComplete callback to return the pause result
     */
    fun pause(onComplete: (status: Int) -> Unit)

    /**
     * Same as the lambda overload, but the result is reported through an
     * ISessionLifecycleCallback.
     */
    fun pause(onComplete: ISessionLifecycleCallback)

    /** Configures the video settings.
     *
     * @param configuration The configuration to apply.
     * @param enabled Whether the setting is enabled.
     */
    fun configureVideo(configuration: VideoConfig, enabled: Boolean)

    /**
     * Configures the audio settings.
     * @param configuration The audio configuration.
     * @param enabled Whether the setting is enabled.
     */
    fun configureAudio(configuration: AudioConfig, enabled: Boolean)

    /**
     * Sets the video max bitrates
     * @param maxBitrateBps The maximum bitrate.
     */
    fun configureVideoMaxBitrate(maxBitrateBps: Int)

    /** Configures a metadata setting.
     * @param tag : tag for setting
     * @param enabled : Flag to determine if the feature is enabled.
     */
    fun configureMetadata(
        tag: Int,
        enabled: Boolean,
    )

    /**
     * Adds a MediaListener that will be notified upon video frame and audio buffer updates.
     *
     * @param listener The listener to add.
     * @param id The listener id; defaults to the listener's hash code.
     */
    fun addMediaListener(listener: MediaListener, id: Int = listener.hashCode())

    /**
     * Removes a MediaListener that was previously added.
     *
     * @param listener The listener to remove.
     */
    fun removeMediaListener(listener: MediaListener)

    /**
     * Adds an ISessionEventListener that will be notified upon session events.
     *
     * @param listener The listener to add.
     * @param id The listener id; defaults to the listener's hash code.
     */
    fun addSessionEventListener(listener: ISessionEventListener, id: Int = listener.hashCode())

    /**
     * Removes a ISessionEventListener that was previously added.
     * @param listener The listener to remove.
     */
    fun removeSessionEventListener(listener: ISessionEventListener)

    /**
     * Adds an IEngagementEventListener that will be notified when the engagement events occur.
     * @param listener The listener to add.
     * @param id The listener id; defaults to the listener's hash code.
     */
    fun addEngagementEventListener(listener: IEngagementEventListener, id: Int = listener.hashCode())

    /**
     * Removes an IEngagementEventListener that was previously added.
     * @param listener The listener to remove.
     */
    fun removeEngagementEventListener(listener: IEngagementEventListener)

    /**
     * Sends an engagement event.
     * @param event The engagement event to send.
     */
    fun sendEngagementEvent(event: IEngagementEvent): Boolean

    /**
     * Adds an ILifecycleEventListener that will be notified when the lifecycle events occur.
     *
     * @param listener The listener to add.
     * @param id The listener id; defaults to the listener's hash code.
     */
    fun addLifecycleEventListener(listener: ILifecycleEventListener, id: Int = listener.hashCode())

    /**
     * Removes a ILifecycleEventListener that was previously added.
     * @param listener The listener to remove.
     */
    fun removeLifecycleEventListener(listener: ILifecycleEventListener)

    /**
     * Sends a lifecycle event.
     * @param event The lifecycle event to send.
     */
    fun sendLifecycleEvent(event: LifeCycleEvent)

    /**
     * Adds an IHealthEventListener that will be notified of device health events.
     * @param listener The listener to add.
     * @param id The listener id; defaults to the listener's hash code.
     */
    fun addHealthEventListener(listener: IHealthEventListener, id: Int = listener.hashCode())

    /**
     * Removes an IHealthEventListener that was previously added.
     * @param listener The listener to remove.
     */
    fun removeHealthEventListener(listener: IHealthEventListener)

    /**
     * Sends a health event.
     * @param event : event type to send.
     */
    fun sendSystemHealthEvent(event: HealthEvent)

    /**
     * Adds an IDeviceStateListener that will be notified when the device event occurs.
     * @param listener The listener to add.
     * @param id The listener id; defaults to the listener's hash code.
     */
    fun addDeviceStateListener(listener: IDeviceStateListener, id: Int = listener.hashCode())

    /**
     * Removes an IDeviceStateListener that was previously added.
     * @param listener The listener to remove.
     */
    fun removeDeviceStateListener(listener: IDeviceStateListener)

    /**
     * Triggers a photo capture event.
     * @return True if the command was received successfully, otherwise false.
     */
    fun capturePhoto(): Boolean
}
