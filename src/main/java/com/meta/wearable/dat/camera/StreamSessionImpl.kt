/*
 * Runs a camera streaming session against whichever linked wearable activeDeviceStream currently
 * selects. It turns coordinator callbacks into a state flow, a video frame flow and suspended
 * photo results. start collects the device flow, and each new device tears down the old
 * coordinator, then builds, configures and connects a new one or reuses one parked in the shared
 * companion slot for the same device. The connected callback then starts streaming, either
 * directly on the coordinator or through a separately started session whose RUNNING state triggers
 * it. close either parks the coordinator for the next session or tears everything down, and then
 * marks the session CLOSED.
 */
package com.meta.wearable.dat.camera

import android.content.Context
import com.facebook.debug.log.BLog
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.dat.camera.internal.StreamInitQPLTracker
import com.meta.wearable.dat.camera.internal.StreamSettings
import com.meta.wearable.dat.camera.internal.XMSEventCoordinator
import com.meta.wearable.dat.camera.internal.codec.types.PhotoFormat
import com.meta.wearable.dat.camera.internal.codec.types.PhotoType
import com.meta.wearable.dat.camera.internal.codec.types.VideoFormat
import com.meta.wearable.dat.camera.internal.coordinator.intf.EventCoordinator
import com.meta.wearable.dat.camera.internal.events.Error as DATError
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATErrorEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATHealthEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATLifecycleEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATPhotoEventListener
import com.meta.wearable.dat.camera.internal.listeners.MetaWearablesDATVideoEventListener
import com.meta.wearable.dat.camera.types.CaptureError
import com.meta.wearable.dat.camera.types.PhotoData
import com.meta.wearable.dat.camera.types.StreamConfiguration
import com.meta.wearable.dat.camera.types.StreamError
import com.meta.wearable.dat.camera.types.StreamSessionState
import com.meta.wearable.dat.camera.types.VideoFrame
import com.meta.wearable.dat.camera.types.VideoQuality
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKStreamSessionEvent
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKStreamSessionEventType
import com.meta.wearable.dat.core.internal.device.DeviceManager
import com.meta.wearable.dat.core.internal.session.SessionHandle
import com.meta.wearable.dat.core.internal.session.SessionManager
import com.meta.wearable.dat.core.session.SessionState
import com.meta.wearable.dat.core.types.DatResult
import com.meta.wearable.dat.core.types.DeviceIdentifier
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Defaults take the device and session managers from Wearables, and callers may pass their own.
 * streamConfiguration is fixed for the session's lifetime, so videoFormat, built once at
 * construction, always reflects its quality and frame rate.
 */
internal class StreamSessionImpl(
    private val context: Context,
    private val activeDeviceStream: Flow<DeviceIdentifier?>,
    private val streamConfiguration: StreamConfiguration,
    private val deviceManager: DeviceManager = Wearables.deviceManager,
    private val sessionManager: SessionManager = Wearables.sessionManager,
) : StreamSession {
  /**
   * Set only when the identifier resolves to a linked device; disconnectActiveDevice and the
   * parking branch of close clear it together with activeDevice.
   */
  internal var activeDeviceIdentifier: DeviceIdentifier? = null
  internal var activeDevice: LinkedDevice? = null
  /**
   * The single live coordinator; null means no device is connected, which capturePhoto reports as
   * DeviceDisconnected.
   */
  internal var coordinator: EventCoordinator? = null
  internal val videoFormat = createVideoFormat()

  /**
   * Created by start if absent, then cancelled and nulled by stop or close, so a later start gets
   * a fresh scope that owns both the device collection and the session job.
   */
  internal var coroutineScope: CoroutineScope? = null
  /**
   * Holds at most one outstanding photo request. Whoever takes it with getAndSet(null) is the only
   * party that resumes its continuation, so a continuation cannot be resumed twice.
   */
  internal val photoCaptureRequest = AtomicReference<PhotoCaptureRequest?>(null)
  private val lock = Any()

  /**
   * When true, streaming is started directly on the coordinator instead of through
   * startDATSession, and stopStream skips stopDATSession.
   */
  internal var managedByParentSession: Boolean = false
  /**
   * Analytics id; generated by start if absent and cleared at the end of stop or close.
   */
  internal var sessionId: String? = null
  private val qplTracker = StreamInitQPLTracker()

  // DAT session related fields
  internal var sessionHandle: SessionHandle? = null
  internal var sessionJob: Job? = null
  /**
   * Last state seen from the session handle, used to detect transitions; starting at STOPPED lets
   * a first RUNNING count as a start.
   */
  private var prevSessionState: SessionState = SessionState.STOPPED
  /**
   * Set whenever a coordinator is connected. The connected or stoppedStreaming callback clears it
   * with compareAndSet, so each pending request starts streaming once.
   */
  internal var isStartStreamPending = AtomicBoolean(false)

  internal val _state: MutableStateFlow<StreamSessionState> =
      MutableStateFlow(StreamSessionState.STOPPED)
  override val state: StateFlow<StreamSessionState> = _state.asStateFlow()

  /**
   * No replay and one extra slot with DROP_OLDEST, so tryEmit never fails: a slow collector sees
   * only the newest frame, and a late subscriber gets nothing earlier.
   */
  private val _videoStream =
      MutableSharedFlow<VideoFrame>(
          replay = 0,
          extraBufferCapacity = 1,
          onBufferOverflow = BufferOverflow.DROP_OLDEST,
      )
  override val videoStream: Flow<VideoFrame> = _videoStream.asSharedFlow()

  internal val lifecycleEventListener =
      object : MetaWearablesDATLifecycleEventListener {
        // Moves to STARTED and, if a start is pending, begins streaming. The flag check runs under
        // the lock, so connected and stoppedStreaming cannot both start the stream for one
        // request.
        override fun connected() {
          BLog.i(TAG, "StreamingSession connected for device id: $activeDeviceIdentifier")
          synchronized(lock) {
            _state.update { StreamSessionState.STARTED }
            qplTracker.point("session_setup_start")
            qplTracker.currentPhase = "session_setup"
            if (isStartStreamPending.compareAndSet(true, false)) {
              if (managedByParentSession) {
                coordinator?.startStreaming()
              } else {
                startStream()
              }
            }
          }
        }

        // Only records the failure for tracing; the session state is left unchanged.
        override fun disconnected() {
          qplTracker.failWithError("disconnect")
          BLog.i(TAG, "StreamingSession disconnected for device id: $activeDeviceIdentifier")
        }

        override fun startedStreaming() {
          BLog.i(TAG, "StreamingSession started streaming for device id: $activeDeviceIdentifier")
          qplTracker.currentPhase = "first_video_frame"
          synchronized(lock) { _state.update { StreamSessionState.STREAMING } }
        }

        // Falls back from STREAMING or STARTING to STARTED but leaves STOPPED or CLOSED untouched.
        // If a start was requested meanwhile, streaming is started again.
        override fun stoppedStreaming() {
          BLog.i(TAG, "StreamingSession stopped streaming for device id: $activeDeviceIdentifier")
          qplTracker.annotate("failure_reason", "stopped_streaming")
          qplTracker.annotate("phase_at_failure", qplTracker.currentPhase)
          qplTracker.end(4)
          synchronized(lock) {
            if (_state.value == StreamSessionState.STREAMING ||
                _state.value == StreamSessionState.STARTING) {
              _state.update { StreamSessionState.STARTED }
            }
            if (isStartStreamPending.compareAndSet(true, false)) {
              if (managedByParentSession) {
                coordinator?.startStreaming()
              } else {
                startStream()
              }
            }
          }
        }
      }

  /**
   * The listeners are lazy, so each is created on its first registration by configureCoordinator.
   */
  internal val videoEventListener by lazy {
    object : MetaWearablesDATVideoEventListener {
      /**
       * The buffer is passed on as received; with the single-slot DROP_OLDEST flow, an unread
       * frame is replaced by the next one.
       */
      override fun decodedVideoFrameReceived(
          buffer: ByteBuffer,
          width: Int,
          height: Int,
          presentationTimeUs: Long,
      ) {
        qplTracker.onFirstVideoFrame()
        _videoStream.tryEmit(VideoFrame(buffer, width, height, presentationTimeUs))
      }

      override fun encodedVideoFrameReceived(
          isCodec: Boolean,
          buffer: ByteBuffer,
          presentationTimeUs: Long,
      ) {
        // Buffers flagged isCodec are not emitted. Other encoded frames carry no size, so they
        // take width and height from videoFormat and are marked with the trailing true flag.
        if (!isCodec) {
          _videoStream.tryEmit(
              VideoFrame(
                  buffer,
                  videoFormat.width,
                  videoFormat.height,
                  presentationTimeUs,
                  true,
              )
          )
        }
      }
    }
  }

  internal val photoEventListener by lazy {
    object : MetaWearablesDATPhotoEventListener {
      override fun capturedPhotoReceived(
          photo: com.meta.wearable.dat.camera.internal.events.PhotoData
      ) {
        // Taking the request clears the slot first, so a photo arriving with no request is ignored
        // and a new capture can begin at once.
        val request = photoCaptureRequest.getAndSet(null) ?: return

        // When the payload matching the photo type is null, the caller gets CaptureFailed instead
        // of a success.
        val photoData =
            when (photo.type) {
              PhotoType.HEIC -> photo.encodedPhoto?.let { PhotoData.HEIC(it) }
              PhotoType.BITMAP -> photo.rawBitmap?.let { PhotoData.Bitmap(it) }
            }
        request.continuation.resume(
            if (photoData != null) DatResult.success(photoData)
            else DatResult.failure(CaptureError.CaptureFailed)
        )
      }
    }
  }

  internal val errorEventListener by lazy {
    object : MetaWearablesDATErrorEventListener {
      override fun connectionError(errorId: DATError) {
        qplTracker.failWithError("connection_error", errorId)
        handleError(errorId, "Connection error occurred")
      }

      override fun streamingError(errorId: DATError) {
        qplTracker.failWithError("streaming_error", errorId)
        handleError(errorId, "Streaming error occurred")
      }
    }
  }

  internal val healthEventListener by lazy {
    object : MetaWearablesDATHealthEventListener {
      /**
       * A reported value of 5 runs a full disconnect, which also sets STOPPED and fails any
       * pending photo with DeviceDisconnected.
       */
      override fun onPeakPowerUpdate(peakPowerState: Int) {
        BLog.i(TAG, "onPeakPowerUpdate peakPowerState: $peakPowerState")
        if (peakPowerState == 5) {
          BLog.w(TAG, "Peakpower state SHUTDOWN - disconnecting device")
          disconnectActiveDevice()
        }
      }

      override fun onThermalUpdate(thermalStatus: Int) {
        BLog.i(TAG, "onThermalUpdate thermalStatus: $thermalStatus")
        // A thermal status of 1 triggers the same full disconnect as the peak power case.
        if (thermalStatus == 1) {
          BLog.w(TAG, "Thermal status CRITICAL - disconnecting device")
          disconnectActiveDevice()
        }
      }
    }
  }

  /**
   * Called for each value of activeDeviceStream. A repeat of the current identifier is ignored;
   * otherwise the old device is torn down before the new one is looked up. A null identifier or
   * one with no linked device leaves the session disconnected, with both fields null.
   */
  private fun deviceUpdated(newDevice: DeviceIdentifier?) {
    synchronized(lock) {
      BLog.d(TAG, "Device selector updated from $activeDeviceIdentifier to $newDevice")
      if (activeDeviceIdentifier == newDevice) return
      disconnectActiveDevice()

      activeDevice = newDevice?.let { deviceManager.getLinkedDevice(newDevice) }
      // The identifier is kept only if the lookup succeeded; for example, an unknown id gives a
      // null activeDevice and therefore a null activeDeviceIdentifier, so no connection is
      // attempted.
      activeDeviceIdentifier = activeDevice?.let { newDevice }

      if (activeDeviceIdentifier != null) {
        connectActiveDevice()
      }
    }
  }

  private fun ensureSessionId() {
    if (sessionId == null) {
      sessionId = UUID.randomUUID().toString()
    }
  }

  private fun logStreamSessionEvent(
      eventType: WearablesSDKStreamSessionEventType,
      errorDescription: String? = null,
  ) {
    // Firmware info comes from the active device's metadata and is null when no device is active;
    // the error type is set only when a description is given.
    WearablesSDKStreamSessionEvent(Analytics)
        .setEventType(eventType)
        .setSessionId(sessionId)
        .setDeviceSocBuildVersion(
            activeDeviceIdentifier?.let { deviceManager.getDeviceMetadata(it)?.firmwareInfo }
        )
        .also { event -> errorDescription?.let { event.setErrorType(it) } }
        .log()
  }

  /**
   * The session must be in STOPPED. The check runs after the start event is logged, so a misuse
   * still records a start before check throws IllegalStateException.
   */
  internal fun start() {
    ensureSessionId()
    qplTracker.reset()
    qplTracker.start()
    logStreamSessionEvent(WearablesSDKStreamSessionEventType.STREAM_SESSION_START_STARTED)
    check(_state.value == StreamSessionState.STOPPED) {
      "Stream session in unexpected state: ${_state.value.toString()}"
    }

    BLog.d(TAG, "Starting stream session")
    // These annotations describe the requested format; for example, HIGH quality is recorded as
    // resolution 720x1280.
    val resolution = getVideoResolution(streamConfiguration.videoQuality)
    qplTracker.annotate(
        "resolution",
        "${resolution.first.toString()}x${resolution.second.toString()}",
    )
    qplTracker.annotate("frame_rate", getFrameRate(streamConfiguration.frameRate).toLong())
    qplTracker.annotate("video_codec", createVideoFormat().codec.toString())
    qplTracker.annotate("skip_app_launch", StreamSettings.skipAppLaunch.toString())
    qplTracker.point("device_selection_start")
    // Reuses an existing scope if present. Because collection runs on Dispatchers.IO,
    // deviceUpdated and the device connection happen asynchronously after start returns.
    coroutineScope = coroutineScope ?: CoroutineScope(Dispatchers.IO)

    activeDeviceStream
        .onEach { device -> deviceUpdated(device) }
        .launchIn(requireNotNull(coroutineScope))
    logStreamSessionEvent(WearablesSDKStreamSessionEventType.STREAM_SESSION_START_COMPLETED)
  }

  /**
   * Sets STOPPED before disconnecting. The finally clears sessionId even if logging or teardown
   * throws.
   */
  private fun stop() {
    try {
      logStreamSessionEvent(WearablesSDKStreamSessionEventType.STREAM_SESSION_STOP_STARTED)
      BLog.d(TAG, "Stopping stream session")
      _state.update { StreamSessionState.STOPPED }
      coroutineScope?.cancel()
      coroutineScope = null
      disconnectActiveDevice()
      logStreamSessionEvent(WearablesSDKStreamSessionEventType.STREAM_SESSION_STOP_COMPLETED)
    } finally {
      sessionId = null
    }
  }

  /**
   * With skipAppLaunch on and a coordinator present, the coordinator is parked and stored in the
   * companion slot instead of being disconnected, so a later session for the same device can
   * resume it. Otherwise stop tears everything down.
   */
  override fun close() {
    synchronized(lock) {
      val coordinatorToKeep = coordinator
      if (com.meta.wearable.dat.camera.internal.StreamSettings.skipAppLaunch &&
              coordinatorToKeep != null) {
        BLog.d(TAG, "Parking coordinator for keepalive (skipAppLaunch=true)")
        logStreamSessionEvent(WearablesSDKStreamSessionEventType.STREAM_SESSION_STOP_STARTED)
        stopStream()
        coordinatorToKeep.parkSession()
        // The device is stored with the coordinator so that connectActiveDevice reuses it only for
        // a matching identifier.
        keptAliveState.set(
            KeptAliveState(coordinator = coordinatorToKeep, device = activeDeviceIdentifier)
        )
        // The fields are cleared directly, not through disconnectActiveDevice, which would
        // disconnect and terminate the parked coordinator and empty the slot.
        coordinator = null

        activeDeviceIdentifier = null
        activeDevice = null
        _state.update { StreamSessionState.STOPPED }
        coroutineScope?.cancel()
        coroutineScope = null

        logStreamSessionEvent(WearablesSDKStreamSessionEventType.STREAM_SESSION_STOP_COMPLETED)
        sessionId = null
      } else {
        stop()
      }
    }
    // Set after the lock is released and after either branch, so the session always ends CLOSED
    // rather than STOPPED.
    _state.update { StreamSessionState.CLOSED }
  }

  /**
   * Fails fast with no coordinator or outside STREAMING. Otherwise it suspends until the photo
   * listener or disconnectActiveDevice resumes it, and a second call while one is outstanding
   * returns CaptureInProgress at once.
   */
  override suspend fun capturePhoto(): DatResult<PhotoData, CaptureError> {
    val currentCoordinator = coordinator
    if (currentCoordinator == null) {
      return DatResult.failure(CaptureError.DeviceDisconnected)
    } else if (state.value != StreamSessionState.STREAMING) {
      return DatResult.failure(CaptureError.NotStreaming)
    }
    return suspendCoroutine { continuation ->
      BLog.d(TAG, "Taking photo")
      if (!photoCaptureRequest.compareAndSet(null, PhotoCaptureRequest(continuation))) {
        continuation.resume(DatResult.failure(CaptureError.CaptureInProgress))
        return@suspendCoroutine
      }
      currentCoordinator.capturePhoto()
    }
  }

  /**
   * Runs before connect on every path. It registers all five listeners, enables photo capture, and
   * enables either encoded or decoded video according to compressVideo, using this session's
   * videoFormat.
   */
  internal fun configureCoordinator(coordinator: XMSEventCoordinator) {
    coordinator.registerEventListener(lifecycleEventListener)
    coordinator.registerEventListener(healthEventListener)
    coordinator.registerEventListener(photoEventListener)
    coordinator.registerEventListener(videoEventListener)
    coordinator.registerEventListener(errorEventListener)

    coordinator.registerPhotoCaptureEnabled(true)
    coordinator.registerCustomPhotoFormat(PhotoFormat.defaultFormat)

    coordinator.registerVideoStreamingEnabled(true)

    if (streamConfiguration.compressVideo) {
      coordinator.registerToReceiveEncodedVideo(true)
    } else coordinator.registerToReceiveDecodedVideo(true)
    coordinator.registerCustomVideoFormat(videoFormat)
  }

  /**
   * Keeps the default codec, key frame interval, bit rate and color format and overrides only size
   * and frame rate; for example, MEDIUM gives width 504 and height 896.
   */
  internal fun createVideoFormat(): VideoFormat {
    val defaultVideoFormat = VideoFormat.defaultFormat
    val resolution = getVideoResolution(streamConfiguration.videoQuality)
    return VideoFormat(
        codec = defaultVideoFormat.codec,
        width = resolution.first,
        height = resolution.second,
        frameRate = getFrameRate(streamConfiguration.frameRate),
        iFrameInterval = defaultVideoFormat.iFrameInterval,
        bitRate = defaultVideoFormat.bitRate,
        colorFormat = defaultVideoFormat.colorFormat,
    )
  }

  internal fun getVideoResolution(videoQuality: VideoQuality): Pair<Int, Int> =
      when (videoQuality) {
        VideoQuality.LOW -> 360 to 640
        VideoQuality.MEDIUM -> 504 to 896
        VideoQuality.HIGH -> 720 to 1280
      }

  /**
   * The coerceIn bounds take last as the minimum and first as the maximum, so the list must run
   * from highest to lowest. The rate is clamped into that range, and the first entry not above it
   * is picked; for example, with a list 30, 24, 15, a rate of 20 maps to 15 and a rate of 60 maps
   * to 30.
   */
  internal fun getFrameRate(frameRate: Int): Int {
    val availableFrameRates = VideoFormat.SUPPPORTED_FRAME_RATES
    val clampedFrameRate =
        frameRate.coerceIn(availableFrameRates.last(), availableFrameRates.first())
    return availableFrameRates.first { clampedFrameRate >= it }
  }

  /**
   * Acts only from STOPPED with a resolved device and otherwise returns without change. It always
   * empties the kept-alive slot, so a parked coordinator is either resumed here or disconnected
   * and terminated.
   */
  internal fun connectActiveDevice() {
    if (_state.value != StreamSessionState.STOPPED) return

    val device = activeDevice ?: return
    _state.update { StreamSessionState.STARTING }

    activeDeviceIdentifier?.let { deviceId ->
      deviceManager.getDeviceMetadata(deviceId)?.firmwareInfo?.let { fw ->
        qplTracker.annotate("device_model", fw)
      }
    }

    qplTracker.point("connection_start")
    qplTracker.currentPhase = "connection"

    // Check for kept-alive session to reuse
    val keptState = keptAliveState.getAndSet(null)
    qplTracker.annotate(
        "is_resumed_session",
        "${keptState?.coordinator != null && keptState.device == activeDeviceIdentifier}",
    )
    // Reuse requires the same device identifier. A parked coordinator of another type is discarded
    // and replaced by a fresh XMSEventCoordinator.
    if (keptState?.coordinator != null && keptState.device == activeDeviceIdentifier) {
      BLog.d(TAG, "Resuming stream with kept-alive coordinator")
      val resumedCoordinator = keptState.coordinator
      if (resumedCoordinator !is XMSEventCoordinator) {
        BLog.w(
            TAG,
            "Kept-alive coordinator is not XMSEventCoordinator, discarding",
        )
        resumedCoordinator.disconnect()
        resumedCoordinator.terminate()
        val newCoordinator = XMSEventCoordinator(context, device)
        configureCoordinator(newCoordinator)
        newCoordinator.connect()
        coordinator = newCoordinator
        isStartStreamPending.set(true)
      } else {
        // This session's listeners and formats are registered on the resumed coordinator before it
        // is connected, so its callbacks reach this instance.
        coordinator = keptState.coordinator
        isStartStreamPending.set(true)
        configureCoordinator(resumedCoordinator)
        resumedCoordinator.connect()
      }
    } else {
      // Discard stale kept-alive coordinator if device changed
      keptState?.let {
        BLog.d(TAG, "Discarding kept-alive coordinator (device mismatch)")
        it.coordinator.disconnect()
        it.coordinator.terminate()
      }

      val newCoordinator = XMSEventCoordinator(context, device)
      configureCoordinator(newCoordinator)
      newCoordinator.connect()
      coordinator = newCoordinator
      isStartStreamPending.set(true)
    }
  }

  /**
   * When a parent session manages this one, nothing happens here, because the lifecycle callbacks
   * start streaming on the coordinator directly.
   */
  internal fun startStream() {
    BLog.d(TAG, "Starting stream stream")
    if (!managedByParentSession) {
      startDATSession()
    }
  }

  private fun stopStream() {
    BLog.d(TAG, "Stopping stream stream")
    coordinator?.stopStreaming()
    if (!managedByParentSession) {
      stopDATSession()
    }
  }

  /**
   * Tears down in order: stop streaming and any session, disconnect and terminate the coordinator,
   * clear the device fields, set STOPPED, and fail a pending photo with DeviceDisconnected. The
   * kept-alive slot is emptied only when this session had a coordinator, so a parked coordinator
   * survives a call made while disconnected, for example from deviceUpdated for the first device.
   */
  internal fun disconnectActiveDevice() {
    stopStream()
    coordinator?.disconnect()
    coordinator?.terminate()
    // Clean up any kept-alive coordinator too
    if (coordinator != null) {
      val keptState = keptAliveState.getAndSet(null)
      keptState?.coordinator?.disconnect()
      keptState?.coordinator?.terminate()
    }
    coordinator = null
    activeDeviceIdentifier = null
    activeDevice = null
    _state.update { StreamSessionState.STOPPED }
    photoCaptureRequest
        .getAndSet(null)
        ?.continuation
        ?.resume(DatResult.failure(CaptureError.DeviceDisconnected))
  }

  /**
   * Maps the error to a StreamError and logs it for analytics. HINGE_CLOSED and PERMISSIONS_DENIED
   * always stop the stream. A generic STREAM_ERROR stops it only for a STREAM_START failure before
   * streaming began, so errors during an active stream are just logged.
   */
  internal fun handleError(errorId: DATError, errorMessage: String) {
    synchronized(lock) {
      val streamError = StreamError.fromCameraError(errorId)
      val error =
          """
            $errorMessage: code=${errorId.code}, msg:${errorId.msg} category=${errorId.category},
            streamError=$streamError, currentStreamState: ${state.value.toString()}
          """

      logStreamSessionEvent(WearablesSDKStreamSessionEventType.STREAM_SESSION_ERROR, error)

      when (streamError) {
        StreamError.HINGE_CLOSED,
        StreamError.PERMISSIONS_DENIED -> {
          BLog.e(TAG, error)
          _state.update { StreamSessionState.STOPPED }
          stopStream()
        }
        StreamError.STREAM_ERROR -> {
          if (errorId.category == DATError.ErrorCategory.STREAM_START &&
              _state.value != StreamSessionState.STREAMING) {
            _state.update { StreamSessionState.STOPPED }
            stopStream()
          }
          BLog.e(TAG, error)
        }
      }
    }
  }

  internal class PhotoCaptureRequest(
      val continuation: Continuation<DatResult<PhotoData, CaptureError>>
  )

  /**
   * Starts a session for the active device, whose callback launches close on the scope. The
   * collector then follows the handle's state: going from an active state to STOPPED closes the
   * stream session, and reaching RUNNING from STOPPED or IDLE starts streaming. For example, IDLE
   * then RUNNING starts the stream, and RUNNING then STOPPED closes it. prevSessionState is
   * updated after both checks, so each value is judged against the one before.
   */
  private fun startDATSession() {
    activeDeviceIdentifier?.let { deviceId ->
      sessionHandle =
          sessionManager.startSession(deviceId) {
            coroutineScope?.launch { this@StreamSessionImpl.close() }
          }
      sessionJob = coroutineScope?.launch {
        sessionHandle?.state?.collect { state ->
          BLog.d(TAG, "Session state: $state")

          if (prevSessionState != SessionState.STOPPED && prevSessionState != SessionState.IDLE) {
            if (state == SessionState.STOPPED) {
              // The running session has stopped, so the stream session is closed too
              this@StreamSessionImpl.close()
            }
          }

          if (prevSessionState == SessionState.STOPPED || prevSessionState == SessionState.IDLE) {
            if (state == SessionState.RUNNING) {
              // session is ready to start streaming
              qplTracker.point("stream_start_start")
              qplTracker.currentPhase = "stream_start"
              this@StreamSessionImpl.coordinator?.startStreaming()
            }
          }
          prevSessionState = state
        }
      }
    }
  }

  /**
   * Clears the pending flag first, so a later connected or stoppedStreaming callback does not
   * restart streaming. The handle is stopped and its collector cancelled only when a device is
   * active.
   */
  private fun stopDATSession() {
    isStartStreamPending.set(false)
    activeDeviceIdentifier?.let {
      sessionHandle?.stop()
      sessionJob?.cancel()
      sessionHandle = null
      sessionJob = null
    }
  }

  /**
   * The kept-alive slot lives in the companion, so every StreamSessionImpl in the process shares
   * it and it outlives the instance that filled it.
   */
  companion object {
    private const val TAG = "DAT:STREAM:StreamSession"

    /**
     * Holds a kept-alive coordinator from the most recently closed stream session, so the next
     * stream session can reuse it.
     */
    internal val keptAliveState = AtomicReference<KeptAliveState?>(null)

    /** Holds a kept-alive coordinator and its associated device identifier. */
    internal data class KeptAliveState(
        val coordinator: EventCoordinator,
        val device: DeviceIdentifier?,
    )
  }
}
