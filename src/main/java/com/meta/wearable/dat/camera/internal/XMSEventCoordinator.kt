/*
 * Connects app code to a wearable media-streaming session. Connect, stream, photo and disconnect
 * requests become calls on an ISession, and session, media and health callbacks are fanned out to
 * registered listeners. Register methods first store formats, forwarding flags and a surface in
 * shared StreamingStateData and SessionConfigs; StartConnection then builds or reclaims a session
 * and attaches the listener lists gathered so far. Streaming requests create audio and video
 * decoders from that stored state before the session is started, and decoded output is pushed back
 * to the matching media adapters. A session can be parked in a process-wide slot instead of
 * stopped, so a later connect reuses a still-connected link rather than opening a new one.
 */
package com.meta.wearable.dat.camera.internal

import android.content.Context
import android.view.Surface
import com.facebook.debug.log.BLog
import com.facebook.wearable.mediastream.sessionx.data.events.DataEvent
import com.facebook.wearable.mediastream.sessionx.data.events.ErrorEvent
import com.facebook.wearable.mediastream.sessionx.data.events.StreamStoppedEvent
import com.facebook.wearable.mediastream.sessionx.data.events.UserEvent
import com.facebook.wearable.mediastream.sessionx.data.models.AudioConfig
import com.facebook.wearable.mediastream.sessionx.data.models.ConfigAppType
import com.facebook.wearable.mediastream.sessionx.data.models.SessionConfigs
import com.facebook.wearable.mediastream.sessionx.data.models.VideoConfig
import com.facebook.wearable.mediastream.sessionx.services.connection.ConnectionManager
import com.facebook.wearable.mediastream.sessionx.services.connection.context.ContextProvider
import com.facebook.wearable.mediastream.sessionx.services.connection.jni.ConnectionServiceHybrid
import com.facebook.wearable.mediastream.sessionx.session.intf.IDeviceStateListener
import com.facebook.wearable.mediastream.sessionx.session.intf.IHealthEventListener
import com.facebook.wearable.mediastream.sessionx.session.intf.ISession
import com.facebook.wearable.mediastream.sessionx.session.intf.ISessionEventListener
import com.facebook.wearable.mediastream.sessionx.session.intf.MediaListener
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.dat.camera.internal.abr.AbrLadderGenerator
import com.meta.wearable.dat.camera.internal.codec.AudioDecoder
import com.meta.wearable.dat.camera.internal.codec.VideoDecoder
import com.meta.wearable.dat.camera.internal.codec.types.AudioCodecProfile
import com.meta.wearable.dat.camera.internal.codec.types.AudioFormat
import com.meta.wearable.dat.camera.internal.codec.types.PhotoFormat
import com.meta.wearable.dat.camera.internal.codec.types.VideoCodec
import com.meta.wearable.dat.camera.internal.codec.types.VideoFormat
import com.meta.wearable.dat.camera.internal.coordinator.intf.EventCoordinator
import com.meta.wearable.dat.camera.internal.corekit.CoreKitConnectionServiceProvider
import com.meta.wearable.dat.camera.internal.events.Error
import com.meta.wearable.dat.camera.internal.events.Event
import com.meta.wearable.dat.camera.internal.events.StateFlowEvent
import com.meta.wearable.dat.camera.internal.events.StreamingErrorEvent
import com.meta.wearable.dat.camera.internal.events.StreamingStateFlowEvent
import com.meta.wearable.dat.camera.internal.listeners.EventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATAudioEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATErrorEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATHealthEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATLifecycleEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATPhotoEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATUserEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATVideoEventListener
import com.meta.wearable.dat.camera.internal.listeners.event.EventListenerAdapter
import com.meta.wearable.dat.camera.internal.listeners.health.HealthEventListenerAdapter
import com.meta.wearable.dat.camera.internal.listeners.media.AudioListenerAdapter
import com.meta.wearable.dat.camera.internal.listeners.media.PhotoListenerAdapter
import com.meta.wearable.dat.camera.internal.listeners.media.VideoListenerAdapter
import com.meta.wearable.dat.core.internal.version.VersionData
import com.meta.wearable.dat.core.types.DeviceType
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Session, device-provider and id creation are constructor parameters with defaults, so each can
 * be replaced.
 */
internal class XMSEventCoordinator(
    private val context: Context,
    private val device: LinkedDevice,
    private val sessionFactory: SessionFactory = DefaultSessionFactory(),
    private val deviceProvider: DeviceProvider = DefaultDeviceProvider(),
    private val uuidGenerator: UuidGenerator = RandomUuidGenerator(),
) : EventCoordinator {
  /**
   * Built once per coordinator from device and reused in the connection service chain of every
   * fresh session.
   */
  private val coreKitDeviceProvider = deviceProvider.createCoreKitDeviceProvider(device)
  /**
   * Null until the first StartConnection runs setupSession, and null again after parking or once a
   * terminate stop completes; every session call uses ?. so calls made while it is null do
   * nothing.
   */
  private var session: ISession? = null
  private val contextProvider =
      object : ContextProvider {
        override fun getContext(): Context = context
      }
  /**
   * Regenerated on every setupSession, whether fresh or reclaimed, and reused by each
   * StartStreaming on that session; only if it is still null does StartStreaming mint one inline.
   */
  private var appStreamSessionId: String? = null
  /**
   * Single mutable config object: the register format methods write audioConfig and videoConfig
   * into it, setupSession fills the app and firmware fields, and this same instance is handed to
   * createSession.
   */
  private val sessionConfigs = SessionConfigs()

  /**
   * Called only from StartConnection when session is null. It either claims the parked session or
   * builds a new one, then attaches the listeners currently in the lists, so listeners registered
   * later are not attached until the next setupSession.
   */
  private fun setupSession() {
    // getAndSet empties the shared slot atomically, so when two coordinators connect at once only
    // one of them can take a given parked session.
    val parked = parkedSession.getAndSet(null)
    // A reclaimed session is already connected, so isResumedFromParked makes StartConnection
    // report onConnected directly instead of calling connect again.
    if (parked != null && parked.isConnected()) {
      BLog.d(TAG, "Claiming parked session for keepalive")
      session = parked
      isResumedFromParked = true
      setNewAppStreamSessionId()
    } else {
      // A parked session that lost its link is stopped asynchronously and dropped; the slot was
      // already emptied by the getAndSet above.
      if (parked != null) {
        BLog.d(TAG, "Parked session no longer connected \u2014 creating fresh session")
        parked.stop { result -> BLog.d(TAG, "Stale parked session stop: $result") }
      }
      // App identity, lifecycle bypass and firmware minimums are written only on the fresh-session
      // path; a reclaimed session keeps whatever it was created with.
      sessionConfigs.applicationNameType = context.applicationInfo.loadLabel(context.packageManager).toString()
      sessionConfigs.configAppType = ConfigAppType.WARP_STREAMING_SDK
      sessionConfigs.bypassSessionLifecycleManagement = StreamSettings.skipAppLaunch
      sessionConfigs.minSNFirmware = VersionData.firmwareVersions[DeviceType.RAYBAN_META] ?: ""
      sessionConfigs.minHNFirmware = VersionData.firmwareVersions[DeviceType.META_RAYBAN_DISPLAY] ?: ""
      sessionConfigs.minMakoFirmware = VersionData.firmwareVersions[DeviceType.OAKLEY_META_VANGUARD] ?: ""
      // The id is set before createSession so it is ready for the first StartStreaming.
      setNewAppStreamSessionId()
      session =
          sessionFactory.createSession(
              contextProvider,
              ConnectionServiceHybrid(
                  ConnectionManager(CoreKitConnectionServiceProvider(coreKitDeviceProvider))
              ),
              sessionConfigs,
          )
      // Cleared here so a coordinator that once reclaimed a parked session still calls connect for
      // a later fresh one.
      isResumedFromParked = false
    }

    // Register all known listeners on the current session (fresh or parked)
    sessionEventListeners.add(streamingErrorEventListener)
    sessionEventListeners.add(userEventListener)
    healthEventListeners.forEach { listener -> session?.addHealthEventListener(listener) }
    mediaListeners.forEach { listener -> session?.addMediaListener(listener) }
    sessionEventListeners.forEach { listener -> session?.addSessionEventListener(listener) }
    deviceStateListeners.forEach { listener -> session?.addDeviceStateListener(listener) }
  }

  /**
   * Set only by setupSession and reset by the StartConnection that consumes it.
   */
  private var isResumedFromParked = false
  /**
   * True while a connect call is in flight, blocking a second connect; it is reset by the connect
   * callback, by parkSession and by terminate.
   */
  private val isConnecting = AtomicBoolean(false)

  /**
   * Shared with the media adapters and decoders; holds the registered formats, surface, forwarding
   * flags and current decoders.
   */
  private val streamingStateData = StreamingStateData()
  // MediaListeners
  private val mediaListeners = mutableListOf<MediaListener>()

  // Session Event Listeners
  private val sessionEventListeners = mutableListOf<ISessionEventListener>()

  private val deviceStateListeners = mutableListOf<IDeviceStateListener>()

  /**
   * Health adapters are attached in setupSession and detached only by terminate; parkSession
   * leaves them on the parked session and in this list.
   */
  private val healthEventListeners = mutableListOf<IHealthEventListener>()

  /**
   * Only the user-pause stop reason is acted on, by running stopStreaming, which pauses the
   * session and decoders; other streaming errors and all connection errors are ignored here.
   */
  internal val streamingErrorEventListener =
      EventListenerAdapter(
          object : MetaWearablesDATErrorEventListener {
            override fun streamingError(errorId: Error) {
              if (errorId == StreamingErrorEvent.StreamingErrorID.STREAM_STOPPED_REASON_USER_PAUSE) {
                stopStreaming()
              }
            }

            override fun connectionError(errorId: Error) = Unit
          }
      )

  /**
   * A camera-on request from the device starts streaming through the same StartStreaming path as
   * an app call.
   */
  internal val userEventListener =
      EventListenerAdapter(
          object : MetaWearablesDATUserEventListener {
            override fun requestCameraOn() {
              startStreaming()
            }
          }
      )

  /**
   * connect and disconnect go through sendEvent so they share the dispatch used for events sent
   * directly.
   */
  override fun connect() {
    sendEvent(StateFlowEvent.StartConnection)
  }

  override fun disconnect() {
    sendEvent(StateFlowEvent.StartDisconnect)
  }

  /**
   * Unlike terminate, this does not stop the session. It detaches media, session-event and
   * device-state listeners, tears down decoders and streaming state, and moves the live session
   * into the shared slot for a later setupSession to reclaim.
   */
  override fun parkSession() {
    BLog.d(TAG, "Parking session for keepalive")
    mediaListeners.forEach { listener -> session?.removeMediaListener(listener) }
    sessionEventListeners.forEach { listener -> session?.removeSessionEventListener(listener) }
    deviceStateListeners.forEach { listener -> session?.removeDeviceStateListener(listener) }
    mediaListeners.clear()
    sessionEventListeners.clear()
    deviceStateListeners.clear()
    // Decoders are halted before the streaming state is terminated and the session handed off.
    streamingStateData.videoDecoder?.active = false
    streamingStateData.audioDecoder?.stop()
    streamingStateData.terminate()
    // The local copy keeps the reference after session is nulled, so the sentinel can still be
    // attached to the parked session.
    val s = session
    parkedSession.set(s)
    session = null
    // Reset so a later StartConnection on this coordinator is not blocked by a connect begun
    // before parking.
    isConnecting.set(false)

    // Keepalive sentinel: detect when the parked session drops the connection so we
    // invalidate the stale reference.
    s?.addSessionEventListener(keepaliveSentinel(s))
  }

  /**
   * Listener left on a parked session that reacts only to onDisconnected; every other callback is
   * a no-op.
   */
  private fun keepaliveSentinel(parkedRef: ISession): ISessionEventListener =
      object : ISessionEventListener {
        override fun onDisconnected(streamActive: Boolean) {
          BLog.d(TAG, "Parked session disconnected \u2014 invalidating keepalive")
          // compareAndSet clears the slot only if it still holds this exact session, leaving alone
          // a newer parked session or a slot already emptied by a claim.
          parkedSession.compareAndSet(parkedRef, null)
          // The sentinel removes itself so it does not stay attached after the disconnect it
          // watched for.
          parkedRef.removeSessionEventListener(this)
        }

        // Unused — required by interface
        override fun onConnectionStarted(deviceSerialNumber: String, deviceType: String) {}

        override fun onInitialConnectionEstablished() {}

        override fun onConnected() {}

        override fun onStreamStarted() {}

        override fun onStreamPaused(deviceInitiated: Boolean) {}

        override fun onErrorEvent(errorEvent: ErrorEvent) {}

        override fun onStreamStoppedEvent(streamStoppedEvent: StreamStoppedEvent) {}

        override fun onUserEvent(userEvent: UserEvent) {}

        override fun onDataEvent(dataEvent: DataEvent) {}

        override fun onSessionRestarted(error: Int) {}

        override fun onSessionDisconnectWithRetry(errorEvent: ErrorEvent) {}

        override fun onSessionBeginStop() {}

        override fun onLinkTransportSwitched(transportType: Int) {}
      }

  override fun registerAudioStreamingEnabled(enabled: Boolean) {
    BLog.d(TAG, "registerAudioStreamingEnabled: $enabled")
  }

  override fun registerCustomAudioFormat(audioFormat: AudioFormat) {
    BLog.d(TAG, "registerCustomAudioFormat: $audioFormat")
    streamingStateData.audioFormat = audioFormat
    // Boolean.compareTo gives 1 for true and 0 for false, so AAC_HE maps to 1 and any other
    // profile to 0; for example, a 48000 Hz, 64000 bps, two-channel AAC_HE format yields
    // AudioConfig(1, 48000, 64000, 2).
    sessionConfigs.audioConfig =
        AudioConfig(
            (audioFormat.codecProfile == AudioCodecProfile.AAC_HE).compareTo(false),
            audioFormat.sampleRate.toLong(),
            audioFormat.bitRate.toLong(),
            audioFormat.channelCount,
        )
  }

  override fun registerCustomPhotoFormat(photoFormat: PhotoFormat) {
    BLog.d(TAG, "registerCustomPhotoFormat: $photoFormat")
    streamingStateData.photoFormat = photoFormat
  }

  override fun registerCustomVideoFormat(videoFormat: VideoFormat) {
    BLog.d(TAG, "registerCustomVideoFormat: $videoFormat")
    streamingStateData.videoFormat = videoFormat

    // Same Boolean-to-int mapping: H265 gives 1, any other codec 0.
    val codecType = (videoFormat.codec == VideoCodec.H265).compareTo(false)
    // Primary and secondary ladders depend only on width, height and frame rate; bitRate and
    // iFrameInterval do not affect them.
    val (primaryLadder, secondaryLadder) =
        AbrLadderGenerator.generateLaddersForWarp(
            videoFormat.width, videoFormat.height, videoFormat.frameRate)
    sessionConfigs.videoConfig =
        VideoConfig(
            codecType,
            videoFormat.width,
            videoFormat.height,
            videoFormat.bitRate,
            videoFormat.frameRate,
            videoFormat.iFrameInterval,
            1,
            0,
            primaryLadder,
            secondaryLadder,
        )
  }

  /**
   * Wraps the listener in an adapter and files it by kind. Only the first matching branch runs, so
   * a listener implementing several interfaces gets one adapter, and one matching none is dropped
   * without notice.
   */
  override fun registerEventListener(listener: EventListener) {
    BLog.d(TAG, "registerEventListener: ${listener::class.simpleName}")
    when (listener) {
      is MetaWearablesDATAudioEventListener -> {
        BLog.d(TAG, "registerEventListener: Audio")
        mediaListeners.add(AudioListenerAdapter(listener, streamingStateData))
      }
      is MetaWearablesDATVideoEventListener -> {
        BLog.d(TAG, "registerEventListener: Video")
        mediaListeners.add(VideoListenerAdapter(listener, streamingStateData))
      }

      is MetaWearablesDATPhotoEventListener -> {
        BLog.d(TAG, "registerEventListener: Photo")
        mediaListeners.add(PhotoListenerAdapter(listener, streamingStateData))
      }
      is MetaWearablesDATHealthEventListener -> {
        BLog.d(TAG, "registerEventListener: Health")
        healthEventListeners.add(HealthEventListenerAdapter(listener))
      }
      is MetaWearablesDATLifecycleEventListener,
      is MetaWearablesDATErrorEventListener -> {
        BLog.d(TAG, "registerEventListener: Session Event")
        sessionEventListeners.add(EventListenerAdapter(listener))
      }
    }
  }

  override fun registerPhotoCaptureEnabled(enabled: Boolean) {
    BLog.d(TAG, "registerPhotoCaptureEnabled: $enabled")
  }

  /**
   * Only stored; a surface set here makes the next StartStreaming build a video decoder that
   * renders to it.
   */
  override fun registerRenderingSurface(surface: Surface) {
    BLog.d(TAG, "registerRenderingSurface: $surface")
    streamingStateData.surface = surface
  }

  override fun registerToReceiveDecodedAudio(enabled: Boolean) {
    BLog.d(TAG, "registerToReceiveDecodedAudio: $enabled")
    streamingStateData.decodedAudioForwarding = enabled
  }

  /**
   * Decoded forwarding flags are read when StartStreaming builds decoders, so a change takes
   * effect from the next stream start.
   */
  override fun registerToReceiveDecodedVideo(enabled: Boolean) {
    BLog.d(TAG, "registerToReceiveDecodedVideo: $enabled")
    streamingStateData.decodedVideoForwarding = enabled
  }

  override fun registerToReceiveEncodedAudio(enabled: Boolean) {
    BLog.d(TAG, "registerToReceiveEncodedAudio: $enabled")
    streamingStateData.encodedAudioForwarding = enabled
  }

  override fun registerToReceiveEncodedVideo(enabled: Boolean) {
    BLog.d(TAG, "registerToReceiveEncodedVideo: $enabled")
    streamingStateData.encodedVideoForwarding = enabled
  }

  override fun registerVideoStreamingEnabled(enabled: Boolean) {
    BLog.d(TAG, "registerVideoStreamingEnabled: $enabled")
  }

  /**
   * Every public action arrives here; an event type matched by no branch is only logged.
   */
  override fun sendEvent(event: Event) {
    BLog.d(TAG, "sendEvent: $event")

    when (event) {
      is StateFlowEvent.StartConnection -> {
        // Builds or reclaims the session on the first connect after construction, parking or
        // termination.
        if (session == null) {
          setupSession()
        }
        // A reclaimed session skips connect; each session event listener gets onConnected
        // synchronously, the same signal a real connect produces.
        if (isResumedFromParked) {
          isResumedFromParked = false
          sessionEventListeners.forEach { listener ->
            listener.onConnected()
          }
        } else if (!isConnecting.getAndSet(true)) {
          // Reached only when no connect is in flight; the flag clears in the callback whatever
          // the result.
          session?.connect { result ->
            BLog.d(TAG, "Connect complete: $result")
            isConnecting.set(false)
          }
        }
      }

      is StreamingStateFlowEvent.StartStreaming -> {
        // Decoders are built and activated before session.start so frames arriving right away
        // already have a consumer; every start rebuilds them and replaces the earlier instances.
        setupVideoDecoder()
        streamingStateData.videoDecoder?.active = true
        setupAudioDecoder()
        streamingStateData.audioDecoder?.start()
        // An id is minted here only if none is set yet; setNewAppStreamSessionId returns it for
        // this use.
        session?.start(appStreamSessionId ?: setNewAppStreamSessionId()) { result ->
          BLog.d(TAG, "start streaming complete: $result")
        }
      }

      is StreamingStateFlowEvent.StopStreaming -> {
        // Stopping pauses the session instead of stopping it, so the connection stays up for a
        // later start.
        streamingStateData.videoDecoder?.active = false
        streamingStateData.audioDecoder?.stop()
        session?.pause { result -> BLog.d(TAG, "stop streaming complete: $result") }
      }

      is StateFlowEvent.StartDisconnect -> {
        // When streaming, stop is issued inside the pause callback so it runs only after the pause
        // completes. session is not nulled here, so a later StartConnection calls connect on this
        // same session.
        if (session?.isStreaming() == true) {
          session?.pause { result ->
            BLog.d(TAG, "stop streaming complete: $result")
            session?.stop { result -> BLog.d(TAG, "disconnect complete: $result") }
          }
        } else {
          session?.stop { result -> BLog.d(TAG, "disconnect complete: $result") }
        }
      }

      is StreamingStateFlowEvent.CapturePhoto -> {
        // capturePhoto's return value is only logged; nothing is passed back to the caller.
        BLog.d(TAG, "Capture photo success: ${session?.capturePhoto()}")
      }
    }
  }

  override fun startStreaming() {
    sendEvent(StreamingStateFlowEvent.StartStreaming)
  }

  override fun stopStreaming() {
    sendEvent(StreamingStateFlowEvent.StopStreaming)
  }

  override fun capturePhoto() {
    sendEvent(StreamingStateFlowEvent.CapturePhoto)
  }

  /**
   * Decoders stop at once, but listener removal, state teardown and nulling session happen in the
   * stop callback; if session is already null, that callback never runs and the lists are kept.
   */
  override fun terminate() {
    BLog.d(TAG, "Terminating event coordinator")

    streamingStateData.videoDecoder?.active = false
    streamingStateData.audioDecoder?.stop()

    session?.stop { result ->
      BLog.d(TAG, "disconnect complete: $result")

      mediaListeners.forEach { listener -> session?.removeMediaListener(listener) }
      sessionEventListeners.forEach { listener -> session?.removeSessionEventListener(listener) }
      deviceStateListeners.forEach { listener -> session?.removeDeviceStateListener(listener) }
      healthEventListeners.forEach { listener -> session?.removeHealthEventListener(listener) }
      mediaListeners.clear()
      sessionEventListeners.clear()
      deviceStateListeners.clear()
      healthEventListeners.clear()
      streamingStateData.terminate()

      session = null
    }

    // Reset at once rather than in the callback, so the guard is cleared before stop finishes.
    isConnecting.set(false)
  }

  /**
   * Returns the id as well as storing it, so it can serve inline as a fallback value.
   */
  private fun setNewAppStreamSessionId(): String {
    val newId = uuidGenerator.generate()
    appStreamSessionId = newId
    return newId
  }

  /**
   * An audio decoder exists only when decoded audio forwarding is on, built from the registered
   * format or the default one.
   */
  private fun setupAudioDecoder() {
    if (streamingStateData.decodedAudioForwarding) {
      streamingStateData.audioDecoder =
          AudioDecoder(streamingStateData.audioFormat ?: AudioFormat.defaultFormat).apply {
            createDecoder()
            // The adapter list is filtered on each decoded chunk, so the chunk goes to whatever
            // audio adapters are registered at that moment.
            onDecodedAudioAvailable = { flags, data ->
              mediaListeners
                  .filterIsInstance<AudioListenerAdapter>()
                  .forEach { listener -> listener.decodedAudioFrameReceived(flags, data) }
            }
          }
    }
  }

  /**
   * A video decoder is needed to forward decoded frames, to render to a surface, or both; with
   * neither, no new decoder is created.
   */
  private fun setupVideoDecoder() {
    if (streamingStateData.decodedVideoForwarding || streamingStateData.surface != null) {
      streamingStateData.videoDecoder =
          VideoDecoder(streamingStateData.videoFormat ?: VideoFormat.defaultFormat)
              .apply { initialize(this, streamingStateData) }
    }
  }

  private fun initialize(
      videoDecoder: VideoDecoder,
      streamingStateData: StreamingStateData,
  ) {
    // With no surface, rendering to a surface is turned off and a null preview surface is passed.
    videoDecoder.setRenderToSurface(streamingStateData.surface != null)
    videoDecoder.setPreviewSurface(streamingStateData.surface)

    if (streamingStateData.decodedVideoForwarding) {
      // Frames are forwarded with the registered video format, or the default one if none is
      // registered; a missing width or height falls back to that format's size.
      videoDecoder.setOnDecodedVideoAvailable { data, width, height, timestamp ->
        (streamingStateData.videoFormat ?: VideoFormat.defaultFormat).let { videoFormat ->
          mediaListeners
              .filterIsInstance<VideoListenerAdapter>()
              .forEach { listener ->
                listener.decodedVideoFrameReceived(
                    data,
                    width ?: videoFormat.width,
                    height ?: videoFormat.height,
                    timestamp,
                )
              }
        }
      }
    }

    // The surface and the frame callback are both set before codecs are created and configured.
    videoDecoder.ensureCodecsCreated()
    videoDecoder.configure()
  }

  companion object {
    private const val TAG = "MSG:XMSEventCoordinator"
    /**
     * One slot per process, shared by every coordinator instance, so a session parked by one
     * coordinator can be claimed by another.
     */
    internal val parkedSession = AtomicReference<ISession?>(null)
  }
}
