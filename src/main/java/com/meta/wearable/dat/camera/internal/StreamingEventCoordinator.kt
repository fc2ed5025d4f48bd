package com.meta.wearable.dat.camera.internal

import android.content.Context
import android.os.HandlerThread
import android.view.Surface
import androidx.annotation.VisibleForTesting
import com.facebook.debug.log.BLog
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.dat.camera.internal.codec.types.AudioFormat
import com.meta.wearable.dat.camera.internal.codec.types.PhotoFormat
import com.meta.wearable.dat.camera.internal.codec.types.VideoFormat
import com.meta.wearable.dat.camera.internal.coordinator.intf.EventCoordinator
import com.meta.wearable.dat.camera.internal.events.AudioEvent
import com.meta.wearable.dat.camera.internal.events.Event
import com.meta.wearable.dat.camera.internal.events.StateFlowEvent
import com.meta.wearable.dat.camera.internal.events.StreamingStateFlowEvent
import com.meta.wearable.dat.camera.internal.events.VideoEvent
import com.meta.wearable.dat.camera.internal.handlers.AudioEventHandler
import com.meta.wearable.dat.camera.internal.handlers.GenericEventsHandler
import com.meta.wearable.dat.camera.internal.handlers.GenericMediaEventsHandler
import com.meta.wearable.dat.camera.internal.handlers.StateStrategy
import com.meta.wearable.dat.camera.internal.handlers.VideoEventHandler
import com.meta.wearable.dat.camera.internal.listeners.EventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATAudioEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATErrorEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATLifecycleEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATPhotoEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATVideoEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** Coordinates streaming events for Wearables media operations. */
internal class StreamingEventCoordinator(context: Context, device: LinkedDevice) : EventCoordinator {
  /** Coroutine scope for background operations in streaming, using [Dispatchers.Default] and a [SupervisorJob]. */
  private val backgroundScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

  /** Handler for processing generic media events. */
  @VisibleForTesting internal var genericEventsHandler: GenericEventsHandler? = null

  /** Handler for processing audio events. */
  @VisibleForTesting internal var audioEventHandler: AudioEventHandler? = null

  /** Handler for processing video events. */
  @VisibleForTesting internal var videoEventHandler: VideoEventHandler? = null

  /** Listener for audio related events. */
  private var audioEventListener: MetaWearablesDATAudioEventListener? = null

  /** Listener for video related events. */
  private var videoEventListener: MetaWearablesDATVideoEventListener? = null

  /** State strategy for managing streaming state transitions. */
  @VisibleForTesting internal var stateStrategy: StreamingStateStrategy? = null

  /** Shared data between state strategy and event handlers. */
  @VisibleForTesting internal var streamingStateData: StreamingStateData? = null

  init {
    // The strategy must be initialized before its shared state data is read and before handlers
    // are registered with it.
    stateStrategy = StreamingStateStrategy(context, device, backgroundScope).apply { initialize() }
    streamingStateData = stateStrategy?.sharedStateData
    // The generic handler always exists from construction, so lifecycle, error, photo and other
    // non-audio, non-video events can be sent at once; audio and video handlers exist only after
    // their register calls.
    genericEventsHandler =
        GenericMediaEventsHandler(
            createHandlerThread("AllOtherEvents"),
            backgroundScope,
            stateStrategy)
    stateStrategy?.registerEventHandler(genericEventsHandler)
  }

  /**
   * Creates and starts a named [HandlerThread] for event processing.
   *
   * @param name Name for the handler thread
   * @return Started handler thread
   */
  private fun createHandlerThread(name: String): HandlerThread =
      HandlerThread(name).apply { start() }

  /** Captures a photo from the streaming session. */
  override fun capturePhoto() {
    // Routed to the generic handler, as it is neither an AudioEvent nor a VideoEvent.
    sendEvent(StreamingStateFlowEvent.CapturePhoto)
  }

  /** Initiates a connection to the media source. */
  override fun connect() {
    sendEvent(StateFlowEvent.StartConnection)
  }

  /** Disconnects from the media source asynchronously. */
  override fun disconnect() {
    sendEvent(StateFlowEvent.StartDisconnect)
  }

  /**
   * Kept empty so callers of the EventCoordinator interface can call it with no effect for
   * streaming.
   */
  override fun parkSession() {
    // Intentionally a no-op.
  }

  /**
   * Sets whether audio streaming is enabled and initializes a new audio event handler that is
   * registered with the state strategy.
   *
   * @param enabled True to enable audio streaming, false to disable
   */
  override fun registerAudioStreamingEnabled(enabled: Boolean): Unit {
    BLog.d(TAG, "registerAudioStreamingEnabled: $enabled")
    // Setters write into the strategy's shared state data; after terminate they become no-ops only
    // if the strategy cleared that object, since this reference is not nulled here.
    streamingStateData?.audioEnabled = enabled
    // Each call creates and starts a new "AudioEvents" thread and replaces the previous handler
    // reference, even when enabled is false.
    audioEventHandler = AudioEventHandler(createHandlerThread("AudioEvents"), backgroundScope)
    // Only the listener registered before this call is attached; an audio listener registered
    // later is stored but not passed to this handler.
    audioEventHandler?.audioEventListener = audioEventListener
    stateStrategy?.registerEventHandler(audioEventHandler)
  }

  /**
   * Registers a custom audio format to be used for streaming.
   *
   * @param audioFormat The audio format configuration to use
   */
  override fun registerCustomAudioFormat(audioFormat: AudioFormat): Unit {
    BLog.d(TAG, "registerCustomAudioFormat: $audioFormat")
    streamingStateData?.audioFormat = audioFormat
  }

  /**
   * Registers a custom photo format to be used for photo capture.
   *
   * @param photoFormat The photo format configuration to use
   */
  override fun registerCustomPhotoFormat(photoFormat: PhotoFormat): Unit {
    BLog.d(TAG, "registerCustomPhotoFormat: $photoFormat")
    streamingStateData?.photoFormat = photoFormat
  }

  /**
   * Registers a custom video format to be used for streaming.
   *
   * @param videoFormat The video format configuration to use
   */
  override fun registerCustomVideoFormat(videoFormat: VideoFormat): Unit {
    BLog.d(TAG, "registerCustomVideoFormat: $videoFormat")
    streamingStateData?.videoFormat = videoFormat
  }

  /**
   * Registers an event listener to receive callbacks for various streaming events.
   *
   * <p>The listener will be categorized into one of the following types:
   *
   * <ul>
   *   <li>{@link MetaWearablesDATAudioEventListener} - Audio-related events
   *   <li>{@link MetaWearablesDATVideoEventListener} - Video-related events
   *   <li>{@link MetaWearablesDATPhotoEventListener} - Photo-related events
   *   <li>{@link MetaWearablesDATLifecycleEventListener} - Streaming lifecycle events
   *   <li>{@link MetaWearablesDATErrorEventListener} - Error events
   * </ul>
   *
   * @param listener The EventListener instance that implements one or more listener interfaces
   */
  override fun registerEventListener(listener: EventListener): Unit {
    BLog.d(TAG, "registerEventListener: ${listener::class.simpleName}")
    // A listener implementing several interfaces matches only the first branch in this order; for
    // example one that is both audio and error is stored only as the audio listener.
    when (listener) {
      is MetaWearablesDATAudioEventListener -> {
        // Stored only; it reaches a handler when registerAudioStreamingEnabled runs afterwards.
        audioEventListener = listener
      }
      is MetaWearablesDATVideoEventListener -> {
        videoEventListener = listener
      }
      is MetaWearablesDATPhotoEventListener -> {
        (genericEventsHandler as? GenericMediaEventsHandler)?.photoEventListener = listener
      }
      is MetaWearablesDATLifecycleEventListener -> {
        genericEventsHandler?.lifecycleEventListener = listener
      }
      is MetaWearablesDATErrorEventListener -> {
        genericEventsHandler?.errorEventListener = listener
      }
    }
  }

  /**
   * Enables or disables photo capture.
   *
   * @param enabled True to enable photo capture, false to disable
   */
  override fun registerPhotoCaptureEnabled(enabled: Boolean): Unit {
    BLog.d(TAG, "registerPhotoCaptureEnabled: $enabled")
    streamingStateData?.photoCaptureEnabled = enabled
  }

  /**
   * Registers a rendering surface to be used for streaming.
   *
   * @param surface The surface to use for rendering
   */
  override fun registerRenderingSurface(surface: Surface): Unit {
    BLog.d(TAG, "registerRenderingSurface: $surface")
    streamingStateData?.surface = surface
  }

  /**
   * Enables or disables routing of decoded audio back when audio streaming is running.
   */
  override fun registerToReceiveDecodedAudio(enabled: Boolean): Unit {
    BLog.d(TAG, "registerToReceiveDecodedAudio: $enabled")
    streamingStateData?.decodedAudioForwarding = enabled
  }

  /**
   * Enables or disables routing of decoded video back when video streaming is running.
   */
  override fun registerToReceiveDecodedVideo(enabled: Boolean): Unit {
    BLog.d(TAG, "registerToReceiveDecodedVideo: $enabled")
    streamingStateData?.decodedVideoForwarding = enabled
  }

  /**
   * Enables or disables routing of encoded audio back when audio streaming is running.
   */
  override fun registerToReceiveEncodedAudio(enabled: Boolean): Unit {
    BLog.d(TAG, "registerToReceiveEncodedAudio: $enabled")
    streamingStateData?.encodedAudioForwarding = enabled
  }

  /**
   * Enables or disables routing of encoded video back when video streaming is running.
   */
  override fun registerToReceiveEncodedVideo(enabled: Boolean): Unit {
    BLog.d(TAG, "registerToReceiveEncodedVideo: $enabled")
    streamingStateData?.encodedVideoForwarding = enabled
  }

  /**
   * Sets whether video streaming is enabled and initializes a new video event handler that is
   * registered with the state strategy.
   *
   * @param enabled True to enable video streaming, false to disable
   */
  override fun registerVideoStreamingEnabled(enabled: Boolean): Unit {
    BLog.d(TAG, "registerVideoStreamingEnabled: $enabled")
    streamingStateData?.videoEnabled = enabled
    // Same as audio: each call starts a new "VideoEvents" thread and handler, with only the video
    // listener known at this moment attached.
    videoEventHandler =
        VideoEventHandler(createHandlerThread("VideoEvents"), backgroundScope).apply {
          videoEventListener = this@StreamingEventCoordinator.videoEventListener
        }
    stateStrategy?.registerEventHandler(videoEventHandler)
  }

  /**
   * Sends an event to the matching handler to drive the [StateStrategy] state flow.
   *
   * @param event The event to be sent to start the state flow.
   */
  override fun sendEvent(event: Event): Unit {
    BLog.d(TAG, "sendEvent: ${event::class.simpleName}")
    when (event) {
      is AudioEvent ->
          audioEventHandler?.apply { sendMessage(obtainMessage(event.hashCode(), event)) }
      is VideoEvent ->
          videoEventHandler?.apply { sendMessage(obtainMessage(event.hashCode(), event)) }
      else -> genericEventsHandler?.apply { sendMessage(obtainMessage(event.hashCode(), event)) }
    }
  }

  /** Begins the streaming process. */
  override fun startStreaming() {
    sendEvent(StreamingStateFlowEvent.StartStreaming)
  }

  /** Stops the streaming process. */
  override fun stopStreaming() {
    sendEvent(StreamingStateFlowEvent.StopStreaming)
  }

  /** Terminates the streaming session and releases resources. */
  override fun terminate() {
    BLog.d(TAG, "terminate")
    // Teardown order: the strategy is terminated before the handlers it has registered are
    // disposed, and all handler references are nulled so later sendEvent calls reach no handler.
    stateStrategy?.terminate()
    stateStrategy = null
    genericEventsHandler?.dispose()
    genericEventsHandler = null
    audioEventHandler?.dispose()
    audioEventHandler = null
    videoEventHandler?.dispose()
    videoEventHandler = null
    // The surface is released here but the field is not cleared, so streamingStateData still holds
    // the released Surface after terminate.
    streamingStateData?.surface?.release()
    audioEventListener = null
    videoEventListener = null
    // Cancelled last so handler disposal and strategy teardown above can still use the scope;
    // after this, coroutines launched on it are cancelled.
    backgroundScope.cancel()
  }

  private companion object {
    private const val TAG = "DAT:STREAM:StreamingCoordinator"
  }
}
