/*
 * Implements ISession as the Kotlin half of a JNI hybrid object, with nearly every call handed
 * straight to native code. The companion loads the native library, and the constructor then builds
 * the native peer, whose handle is held in mHybridData. The lambda-taking lifecycle overloads wrap
 * each lambda in an ISessionLifecycleCallback and pass it to the native overload. Listener removal
 * passes only the listener's hashCode() to native code, not the listener object. Lifecycle events
 * cross the boundary as the ordinal of their type.
 */
package com.facebook.wearable.mediastream.sessionx.session.jni

import com.facebook.jni.HybridData
import com.facebook.soloader.SoLoader
import com.facebook.wearable.mediastream.events.model.LifeCycleEvent
import com.facebook.wearable.mediastream.sessionx.data.events.HealthEvent
import com.facebook.wearable.mediastream.sessionx.data.models.AudioConfig
import com.facebook.wearable.mediastream.sessionx.data.models.SessionConfigs
import com.facebook.wearable.mediastream.sessionx.data.models.VideoConfig
import com.facebook.wearable.mediastream.sessionx.services.connection.context.ContextProvider
import com.facebook.wearable.mediastream.sessionx.services.connection.context.ContextProviderHolder
import com.facebook.wearable.mediastream.sessionx.services.connection.jni.ConnectionServiceHybrid
import com.facebook.wearable.mediastream.sessionx.session.intf.IDeviceStateListener
import com.facebook.wearable.mediastream.sessionx.session.intf.IEngagementEvent
import com.facebook.wearable.mediastream.sessionx.session.intf.IEngagementEventListener
import com.facebook.wearable.mediastream.sessionx.session.intf.IHealthEventListener
import com.facebook.wearable.mediastream.sessionx.session.intf.ILifecycleEventListener
import com.facebook.wearable.mediastream.sessionx.session.intf.ISession
import com.facebook.wearable.mediastream.sessionx.session.intf.ISessionEventListener
import com.facebook.wearable.mediastream.sessionx.session.intf.ISessionLifecycleCallback
import com.facebook.wearable.mediastream.sessionx.session.intf.MediaListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Name of the native library that the companion's init block hands to SoLoader.
 */
private const val LIBRARY_NAME = "session_jni"

class SessionHybrid(
    contextProvider: ContextProvider,
    connectionService: ConnectionServiceHybrid,
    sessionConfigs: SessionConfigs
) : ISession {
    companion object {
        /**
         * getAndSet(true) returns the previous value, so only the first pass through the init
         * block sees false and calls loadLibrary.
         */
        private val isLoaded = AtomicBoolean(false)
        init {
            if (!isLoaded.getAndSet(true)) {
                SoLoader.loadLibrary(LIBRARY_NAME)
            }
        }
        /**
         * Static native factory that builds the native peer from the connection service and
         * configs and returns its HybridData handle.
         */
        @JvmStatic
        private external fun initHybrid(
            connectionService: ConnectionServiceHybrid,
            sessionConfigs: SessionConfigs,
        ): HybridData
    }

    /**
     * Holds the native peer returned by initHybrid, and the external instance methods below run
     * against that peer.
     */
    private val mHybridData: HybridData
    init {
        // The provider goes into the shared holder before initHybrid runs, so the holder already
        // has it while the native peer is built.
        ContextProviderHolder.setContextProvider(contextProvider)
        mHybridData = initHybrid(connectionService, sessionConfigs)
    }

    override external fun capturePhoto(): Boolean
    override external fun configureMetadata(tag: Int, enabled: Boolean)
    override external fun configureVideo(configuration: VideoConfig, enabled: Boolean)
    override external fun configureVideoMaxBitrate(maxBitrateBps: Int)
    override external fun configureAudio(configuration: AudioConfig, enabled: Boolean)
    override external fun isConnected(): Boolean
    override external fun isStreaming(): Boolean

    override external fun connect(onComplete: ISessionLifecycleCallback)
    /**
     * Adapts the Kotlin lambda into an ISessionLifecycleCallback and forwards the error code
     * unchanged, so both overloads end up in the same native connect.
     */
    override fun connect(onComplete: (Int) -> Unit) {
        connect(object : ISessionLifecycleCallback {
            override fun onComplete(errorCode: Int) {
                onComplete(errorCode)
            }
        })
    }

    /**
     * Same lambda-to-callback adapter as connect, with sessionId passed through untouched.
     */
    override external fun start(sessionId: String, onComplete: ISessionLifecycleCallback)
    override fun start(sessionId: String, onComplete: (Int) -> Unit) {
        start(sessionId, object : ISessionLifecycleCallback {
            override fun onComplete(errorCode: Int) {
                onComplete(errorCode)
            }
        })
    }

    /**
     * Same adapter pattern, delegating to the native pause.
     */
    override external fun pause(onComplete: ISessionLifecycleCallback)
    override fun pause(onComplete: (Int) -> Unit) {
        pause(object : ISessionLifecycleCallback {
            override fun onComplete(errorCode: Int) {
                onComplete(errorCode)
            }
        })
    }

    /**
     * Same adapter pattern, delegating to the native stop.
     */
    override external fun stop(onComplete: ISessionLifecycleCallback)
    override fun stop(onComplete: (Int) -> Unit) {
        stop(object : ISessionLifecycleCallback {
            override fun onComplete(errorCode: Int) {
                onComplete(errorCode)
            }
        })
    }

    /**
     * The caller chooses the id here, while removal below keys on the listener's hashCode()
     * instead.
     */
    override external fun addSessionEventListener(listener: ISessionEventListener, id: Int)
    /**
     * Native removal takes only an integer key, not the listener object.
     */
    private external fun removeSessionEventListener(jHash: Int)
    override fun removeSessionEventListener(listener: ISessionEventListener) {
        // The key is listener.hashCode(), so two listeners with equal hash codes produce the same
        // key. The other remove overloads below follow the same pattern.
        removeSessionEventListener(listener.hashCode())
    }

    override external fun addHealthEventListener(listener: IHealthEventListener, id: Int)
    private external fun removeHealthEventListener(jHash: Int)
    override fun removeHealthEventListener(listener: IHealthEventListener) {
        removeHealthEventListener(listener.hashCode())
    }

    override external fun addDeviceStateListener(listener: IDeviceStateListener, id: Int)
    private external fun removeDeviceStateListener(jHash: Int)
    override fun removeDeviceStateListener(listener: IDeviceStateListener) {
        removeDeviceStateListener(listener.hashCode())
    }

    override external fun addEngagementEventListener(listener: IEngagementEventListener, id: Int)
    private external fun removeEngagementEventListener(jHash: Int)
    override fun removeEngagementEventListener(listener: IEngagementEventListener) {
        removeEngagementEventListener(listener.hashCode())
    }

    override external fun addLifecycleEventListener(listener: ILifecycleEventListener, id: Int)
    private external fun removeLifecycleEventListener(jHash: Int)
    override fun removeLifecycleEventListener(listener: ILifecycleEventListener) {
        removeLifecycleEventListener(listener.hashCode())
    }

    override external fun addMediaListener(listener: MediaListener, id: Int)
    private external fun removeMediaListener(jHash: Int)
    override fun removeMediaListener(listener: MediaListener) {
        removeMediaListener(listener.hashCode())
    }

    /**
     * Returns the native result directly.
     */
    override external fun sendEngagementEvent(event: IEngagementEvent): Boolean

    private external fun sendLifecycleEventByType(eventType: Int)
    /**
     * Only event.type.ordinal crosses to native code, so reordering that enum's constants changes
     * the integers native code receives.
     */
    override fun sendLifecycleEvent(event: LifeCycleEvent) {
        sendLifecycleEventByType(event.type.ordinal)
    }

    /**
     * Forwards the health event object directly to native code.
     */
    override external fun sendSystemHealthEvent(event: HealthEvent)
}
