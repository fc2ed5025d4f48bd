/*
 * Runs the streaming phase of a state machine. On entry it takes the shared streaming data from
 * the strategy and builds the audio and video decoders it needs, an adaptive bitrate handler and a
 * TTS delegate, then sends a start request over the media channel. Events passed to handleEvent
 * pause and resume video by sending video configuration requests, and a photo capture leads to a
 * pause followed, on PhotoReceived, by a resume. Decoders and the ABR handler are kept both in
 * fields here and in the shared StreamingStateData, so both copies are set during setup and
 * cleared on exit. onExit stops the stream before it releases the decoders.
 */
package com.meta.wearable.dat.camera.internal

import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.TypedBuffer
import com.meta.media.stream.proto.ConfigureVideoStreamRequest
import com.meta.media.stream.proto.ControlStreamAction
import com.meta.media.stream.proto.ControlStreamRequest
import com.meta.media.stream.proto.MessageType
import com.meta.media.stream.proto.StreamingLifecycleEvent
import com.meta.media.stream.proto.UserEventAction
import com.meta.media.stream.proto.UserEventNotification
import com.meta.media.stream.proto.UserEventType
import com.meta.media.stream.proto.VideoConfig
import com.meta.wearable.dat.camera.internal.abr.AbrLadderGenerator
import com.meta.wearable.dat.camera.internal.abr.FrameRateAdaptiveVideoConfigHandler
import com.meta.wearable.dat.camera.internal.abr.LatencyTracker
import com.meta.wearable.dat.camera.internal.codec.AudioDecoder
import com.meta.wearable.dat.camera.internal.codec.VideoDecoder
import com.meta.wearable.dat.camera.internal.codec.types.AudioFormat
import com.meta.wearable.dat.camera.internal.codec.types.VideoFormat
import com.meta.wearable.dat.camera.internal.events.AudioEvent
import com.meta.wearable.dat.camera.internal.events.ErrorEvent
import com.meta.wearable.dat.camera.internal.events.Event
import com.meta.wearable.dat.camera.internal.events.StreamingErrorEvent
import com.meta.wearable.dat.camera.internal.events.StreamingStateFlowEvent
import com.meta.wearable.dat.camera.internal.events.VideoEvent
import com.meta.wearable.dat.camera.internal.tts.TTSDelegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * State that manages active streaming and handles audio/video decoding operations. The state
 * manages decoders and handles lifecycle events during streaming.
 */
internal class StreamingState(
    private val stateStrategy: StreamingStateStrategy,
    private val decoderFactory: DecoderFactory = DefaultDecoderFactory(),
    private val coroutineScope: CoroutineScope,
) : State {

  /**
   * Shared data taken from stateStrategy in onEnter; if the strategy had none it stays null, and
   * every helper below then does nothing through its ?.let.
   */
  private var streamingStateData: StreamingStateData? = null
  private var videoDecoder: VideoDecoder? = null
  private var audioDecoder: AudioDecoder? = null
  private var abrHandler: FrameRateAdaptiveVideoConfigHandler? = null
  /**
   * Created once per instance, so its history carries across onExit and a later onEnter; each new
   * ABR handler is given this same tracker.
   */
  private val latencyTracker = LatencyTracker()
  /**
   * Guards handleEvent against repeated pause or resume; it is reset to false in onExit.
   */
  private var videoStreamPaused = false

  companion object {
    private const val TAG = "DAT:STREAM:StreamingState"
  }

  /**
   * Sends a photo capture user event and then schedules a pause; with no media channel it returns
   * early, so neither happens. A failing send is swallowed by runCatching.
   */
  private fun handleCapturePhoto() {
    val mediaStreamChannel = streamingStateData?.mediaStreamChannel ?: return
    // Create and send capture photo message
    val captureMessage =
        UserEventNotification.newBuilder()
            .setUserEvent(UserEventType.UnknownUserEvent)
            .setUserEventAction(UserEventAction.USER_EVENT_ACTION_REQUEST_PHOTO_CAPTURE)
            .build()
    val captureData = captureMessage.toByteArray()
    // The message type travels as the enum ordinal followed by the serialized proto bytes, the
    // same framing every request in this class uses.
    val captureBuffer =
        TypedBuffer(MessageType.MESSAGE_TYPE_USER_EVENT_NOTIFICATION.ordinal, *captureData)
    runCatching { mediaStreamChannel.send(captureBuffer) }

    // Wait briefly after the capture photo request before pausing
    coroutineScope.launch {
      Thread.sleep(100)
      stateStrategy.sendEvent(StreamingStateFlowEvent.PauseVideoStreaming)
    }
  }

  /**
   * Pauses by sending a configure request that carries an empty VideoConfig and leaves the enabled
   * field unset.
   */
  private fun pauseVideoStream() {
    BLog.d(TAG, "pauseVideoStream")

    // disabling ABRHandler so we don't update config
    abrHandler?.stop()
    streamingStateData?.let { data ->
      data.ignoreTrailingMediaData = false

      runCatching {
        val configureVideoRequest =
            ConfigureVideoStreamRequest.newBuilder()
                .setConfig(VideoConfig.newBuilder())
                .build()
        data.mediaStreamChannel?.send(
            TypedBuffer(
                MessageType.MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_REQUEST.ordinal,
                *configureVideoRequest.toByteArray(),
            ))
        // Reached even when mediaStreamChannel is null, because the ?. send is skipped without
        // throwing; only an exception from building or sending leaves the flag false, so a later
        // pause can try again.
        videoStreamPaused = true
      }
    }
  }

  /**
   * Restores video by resending the full current format, or VideoFormat.defaultFormat when none is
   * stored, together with the stored videoEnabled flag; ABR is restarted before the request goes
   * out.
   */
  private fun resumeVideoStream() {
    abrHandler?.start()
    BLog.d(TAG, "resumeVideoStream")

    streamingStateData?.let { data ->
      val videoFormat = data.videoFormat ?: VideoFormat.defaultFormat
      val videoConfigBuilder =
          VideoConfig.newBuilder().apply {
            setMime(videoFormat.codec.type)
            setWidth(videoFormat.width)
            setHeight(videoFormat.height)
            setBitrate(videoFormat.bitRate)
            setFrameRate(videoFormat.frameRate)
            setIFrameInterval(videoFormat.iFrameInterval)
            eisMode?.let { setEisMode(it) }
          }
      // As with pause, the flag changes only when building and sending do not throw, so a failed
      // resume can be retried.
      runCatching {
        val configureVideoRequest =
            ConfigureVideoStreamRequest.newBuilder()
                .setEnabled(data.videoEnabled)
                .setConfig(videoConfigBuilder.build())
                .build()
        data.mediaStreamChannel?.send(
            TypedBuffer(
                MessageType.MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_REQUEST.ordinal,
                *configureVideoRequest.toByteArray(),
            ))
        videoStreamPaused = false
      }
    }
  }

  /** Initializes and configures the adaptive bitrate handler for video streaming. */
  private fun setUpAbrHandler() {
    // Both ladders are built from the current width, height and frame rate. The handler starts
    // from that format and reports changes through handleABRUpdate, but it is not started here;
    // startStream and resumeVideoStream start it.
    streamingStateData?.let { streamingData ->
      val videoFormat = streamingData.videoFormat ?: VideoFormat.defaultFormat
      val (ladder1, ladder2) =
          AbrLadderGenerator.generateLadders(
              width = videoFormat.width,
              height = videoFormat.height,
              fps = videoFormat.frameRate,
          )

      streamingData.abrHandler =
          FrameRateAdaptiveVideoConfigHandler(
              initialFormat = videoFormat,
              ladder1 = ladder1,
              ladder2 = ladder2,
              latencyTracker = latencyTracker,
              onVideoConfigChanged = ::handleABRUpdate,
          )
    }

    // Mirrors the shared reference into the field; stays null when there is no shared data.
    abrHandler = streamingStateData?.abrHandler
  }

  /** Sets up and configures the audio decoder with the appropriate format. */
  private fun setupAudioDecoder() {
    BLog.d(TAG, "setupAudioDecoder")

    streamingStateData?.let { data ->
      val audioFormat = data.audioFormat ?: AudioFormat.defaultFormat
      // The decoder is created now and forwards each decoded PCM chunk, with its flags, as an
      // AudioEvent; it is only started later, in startStream.
      data.audioDecoder =
          decoderFactory.createAudioDecoder(audioFormat).apply {
            createDecoder()
            onDecodedAudioAvailable = { flags, pcm ->
              stateStrategy.sendEvent(
                  AudioEvent.DecodedAudioFrame(
                      flags = flags,
                      data = pcm,
                  ))
            }
          }
    }
    audioDecoder = streamingStateData?.audioDecoder
  }

  /** Sets up the TTS (Text-To-Speech) delegate for handling system announcements. */
  private fun setupTTSDelegate() {
    streamingStateData?.let { data -> data.ttsDelegate = TTSDelegate() }
  }

  /** Sets up and configures the video decoder with the appropriate format and settings. */
  private fun setupVideoDecoder() {
    BLog.d(TAG, "setupVideoDecoder")

    streamingStateData?.let { data ->
      val videoFormat = data.videoFormat ?: VideoFormat.defaultFormat
      val createdVideoDecoder =
          decoderFactory.createVideoDecoder(videoFormat).apply {
            // Rendering to a surface is on exactly when a preview surface exists; with no surface
            // the decoder is still built if decoded frames are forwarded.
            setRenderToSurface(data.surface != null)
            setPreviewSurface(data.surface)
            // Set up callback to forward decoded frames as events
            if (data.decodedVideoForwarding) {
              // The callback reads data.videoFormat when each frame arrives, so after an ABR
              // change a missing width or height falls back to the newest format; if videoFormat
              // is null the frame is dropped.
              setOnDecodedVideoAvailable { buffer, width, height, presentationTimeUs ->
                data.videoFormat?.let { format ->
                  stateStrategy.sendEvent(
                      VideoEvent.DecodedVideoFrame(
                          data = buffer,
                          width = width ?: format.width,
                          height = height ?: format.height,
                          presentationTimeUs = presentationTimeUs,
                      ))
                }
              }
            }

            // Ensure the codecs are created, then configure them
            ensureCodecsCreated()
            // Configuring needs the codecs to exist, hence ensureCodecsCreated runs first.
            configure()
          }
      data.videoDecoder = createdVideoDecoder
    }
    videoDecoder = streamingStateData?.videoDecoder
  }

  /**
   * Starts the local consumers before asking the device to stream, so the decoders and ABR are
   * running when media arrives; clearing both flags lets incoming media be handled again after an
   * earlier stop.
   */
  private fun startStream() {
    BLog.d(TAG, "startStream")

    audioDecoder?.start()
    abrHandler?.start()
    videoDecoder?.active = true
    streamingStateData?.let { data ->
      data.stopStreamRequested = false
      data.ignoreTrailingMediaData = false

      data.mediaStreamChannel?.let { channel ->
        val request =
            ControlStreamRequest.newBuilder()
                .setNonce(0)
                .setAction(ControlStreamAction.CONTROL_STREAM_ACTION_START)
                .build()
        val buffer = TypedBuffer(MessageType.MESSAGE_TYPE_CONTROL_STREAM_REQUEST.ordinal, *request.toByteArray())

        // A failed send becomes a StartStreamError event; a missing channel sends nothing and
        // reports no error.
        val result = runCatching { channel.send(buffer) }
        if (result.isFailure) {
          stateStrategy.sendEvent(
              StreamingErrorEvent.StartStreamError(ErrorEvent.ErrorID.BLUETOOTH_CONNECTION_ERROR))
        }
      }
    }
  }

  /**
   * Stops the local consumers, marks the data so media still arriving after the stop is ignored,
   * then asks the device to stop without checking the send result.
   */
  private fun stopStream() {
    BLog.d(TAG, "stopStream")

    // Only IllegalStateException is caught here, so that exception from the audio decoder does not
    // block the ABR and video steps below.
    try {
      audioDecoder?.stop()
    } catch (e: IllegalStateException) {
      BLog.e(TAG, "Error stopping audio decoder: ", e)
    }

    abrHandler?.stop()
    videoDecoder?.active = false

    streamingStateData?.let { data ->
      data.stopStreamRequested = true
      data.ignoreTrailingMediaData = true

      data.mediaStreamChannel?.let { channel ->
        val request =
            ControlStreamRequest.newBuilder()
                .setNonce(0)
                .setAction(ControlStreamAction.CONTROL_STREAM_ACTION_STOP)
                .build()
        val buffer = TypedBuffer(MessageType.MESSAGE_TYPE_CONTROL_STREAM_REQUEST.ordinal, *request.toByteArray())

        runCatching { channel.send(buffer) }
      }

      // The TTS announcement is made only on the change from active to inactive, so a second stop
      // does not announce again.
      if (data.streamingActive) {
        streamingStateData?.streamingActive = false
        data.ttsDelegate?.announceTTS(
            channel = data.mediaStreamChannel,
            event = StreamingLifecycleEvent.TOGGLE_TO_PHONE,
        )
      }
    }
  }

  /**
   * Called by the ABR handler with each new format, and nothing is sent when the format equals the
   * stored one. The stored format is updated before sending, so after a failed send the same
   * format is not sent again by an identical call; the failure is reported as a connection error.
   */
  internal fun handleABRUpdate(newFormat: VideoFormat) {
    if (newFormat != streamingStateData?.videoFormat) {
      streamingStateData?.let { data ->
        data.videoFormat = newFormat
        val videoConfigBuilder =
            VideoConfig.newBuilder().apply {
              setMime(newFormat.codec.type)
              setWidth(newFormat.width)
              setHeight(newFormat.height)
              setBitrate(newFormat.bitRate)
              setFrameRate(newFormat.frameRate)
              setIFrameInterval(newFormat.iFrameInterval)
              eisMode?.let { setEisMode(it) }
            }

        val result = runCatching {
          val configRequest =
              ConfigureVideoStreamRequest.newBuilder()
                  .setEnabled(data.videoEnabled)
                  .setConfig(videoConfigBuilder.build())
                  .build()
          data.mediaStreamChannel?.send(
              TypedBuffer(MessageType.MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_REQUEST.ordinal, *configRequest.toByteArray())
          )
        }
        if (result.isFailure) {
          stateStrategy.sendEvent(
              ErrorEvent.ConnectionError(ErrorEvent.ErrorID.BLUETOOTH_CONNECTION_ERROR))
        }
      }
    }
  }

  /**
   * Handles streaming flow events and ignores every other event type; CapturePhoto leads to a
   * pause and PhotoReceived to a resume, both routed back through stateStrategy.
   */
  fun handleEvent(event: Event) {
    when (event) {
      is StreamingStateFlowEvent.PauseVideoStreaming -> {
        // Example: two PauseVideoStreaming events in a row; the first sends the empty config and
        // sets the flag, the second is logged and dropped.
        if (videoStreamPaused) {
          BLog.d(TAG, "Video stream is already paused. Pause event ignored.")
          return
        }
        pauseVideoStream()
      }
      is StreamingStateFlowEvent.ResumeVideoStreaming -> {
        if (!videoStreamPaused) {
          BLog.d(TAG, "Video stream is not paused. Resume event ignored.")
          return
        }
        resumeVideoStream()
      }
      is StreamingStateFlowEvent.CapturePhoto -> {
        handleCapturePhoto()
      }
      is StreamingStateFlowEvent.PhotoReceived -> {
        // handle photoReceived
        stateStrategy.sendEvent(StreamingStateFlowEvent.ResumeVideoStreaming)
      }
    }
  }

  override fun onEnter() {
    BLog.d(TAG, "onEnter")

    // Retrieve existing StreamingSharedStateData
    stateStrategy.sharedStateData?.let { streamingSharedStateData ->
      streamingStateData = streamingSharedStateData

      // Initialize decoders for streaming
      if (streamingStateData?.decodedAudioForwarding == true) {
        // The audio decoder is built only when decoded audio is forwarded; the video decoder when
        // frames are forwarded or a surface is present.
        setupAudioDecoder()
      }

      if (streamingStateData?.decodedVideoForwarding == true ||
          streamingStateData?.surface != null) {
        setupVideoDecoder()
      }
      // Initialize adaptive bitrate control
      setUpAbrHandler()

      setupTTSDelegate()

      // Runs last because it starts the decoders and ABR handler created above and then requests
      // the stream.
      startStream()
    }
        ?: run { BLog.d(TAG, "StreamingSharedStateData is not set") }
  }

  override fun onExit() {
    BLog.d(TAG, "onExit")

    // Runs first so the device is told to stop and the decoders are inactive before they are
    // released.
    stopStream()

    // Clean up resources
    try {
      // Both releases share one try, and only IllegalStateException is caught.
      audioDecoder?.release()
      videoDecoder?.release()
    } catch (e: IllegalStateException) {
      BLog.e(TAG, "Error releasing decoders: ", e)
    }

    // Reset any other necessary state variables
    videoStreamPaused = false

    // Clear references to decoders in shared state
    stateStrategy.sharedStateData?.let { data ->
      data.audioDecoder = null
      // Cleared through stateStrategy.sharedStateData so the next entry does not find decoders
      // that were already released.
      data.videoDecoder = null
      data.abrHandler = null
    }

    // Local references are dropped too; the next onEnter rebuilds everything from the shared data.
    audioDecoder = null
    videoDecoder = null
    abrHandler = null
  }
}
