/*
 * Emulates the device side of a WARP media-streaming link for a mock wearable. It answers
 * registration, session, configure, control and user-event messages that arrive on a
 * RemoteChannel, and it streams video from the phone camera or from a media file. onReceived sorts
 * each buffer by its type, then by the WARP header's warpType, then by the coordination message
 * type. Each request reaches a handler that parses a protobuf and replies through warpHandler,
 * echoing the request's transport header. Streaming state lives in activeChannel,
 * isStreamingActive, streamingJob and the cached control messages; start, stop, disconnect,
 * unregister and device-state events each set or reset it.
 */
package com.meta.wearable.dat.mockdevice.internal.services.mediastream

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.graphics.createBitmap
import com.facebook.debug.log.BLog
import com.facebook.wearable.common.comms.rtc.hera.proto.AudioStreamControlMessage
import com.facebook.wearable.common.comms.rtc.hera.proto.LinkMessageType
import com.facebook.wearable.common.comms.rtc.hera.proto.VideoStreamControlMessage
import com.facebook.wearable.datax.RemoteChannel
import com.facebook.wearable.datax.Service
import com.facebook.wearable.datax.TypedBuffer
import com.meta.media.stream.proto.ConfigureVideoStreamRequest
import com.meta.media.stream.proto.ConfigureVideoStreamResponse
import com.meta.media.stream.proto.ControlStreamAction
import com.meta.media.stream.proto.ControlStreamRequest
import com.meta.media.stream.proto.ControlStreamResponse
import com.meta.media.stream.proto.ControlStreamStopped
import com.meta.media.stream.proto.ErrorCode
import com.meta.media.stream.proto.MessageType
import com.meta.media.stream.proto.SessionSettings
import com.meta.media.stream.proto.StreamStoppedReason
import com.meta.media.stream.proto.SupportedVersions
import com.meta.media.stream.proto.UserEventAction
import com.meta.media.stream.proto.UserEventNotification
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockServiceEventType
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.mockdevice.api.camera.CameraFacing
import com.meta.wearable.dat.mockdevice.internal.services.DeviceStateEmitter
import com.meta.wearable.dat.mockdevice.internal.services.DeviceStateObserver
import com.meta.wearable.dat.mockdevice.internal.services.SessionStateObserver
import com.meta.wearable.dat.mockdevice.internal.services.log
import com.meta.wearable.sdk.concurrency.coroutines.WearableCoroutineScopes
import com.meta.wearable.sdk.concurrency.coroutines.WearableDispatchers
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Mock device WARP service that handles the WARP lifecycle (coordination messages plus video and
 * audio control messages) and streams video frames from a camera or a media file.
 */
internal class MediaStreamingWarpService(
    private val context: Context,
    private val mediaStreamProvider: MediaStreamProvider,
    private val sessionStateObserver: SessionStateObserver,
    private val deviceStateObserver: DeviceStateObserver = DeviceStateEmitter(),
    private val isPermissionGranted: (String) -> Boolean = { true },
) : Service(51350) {

  // Secondary constructor for callers that don't supply a MediaStreamProvider. It builds a default
  // one and passes every other argument through unchanged.
  constructor(
      context: Context,
      sessionStateObserver: SessionStateObserver,
      deviceStateObserver: DeviceStateObserver = DeviceStateEmitter(),
      isPermissionGranted: (String) -> Boolean = { true },
  ) : this(context, MediaStreamProvider(), sessionStateObserver, deviceStateObserver, isPermissionGranted)

  // Every coroutine in this class runs here: both state collectors, streaming jobs and photo
  // sends. onUnregister cancels the scope, so nothing launched later can run.
  private val scope = WearableCoroutineScopes.applicationScope(WearableDispatchers.io())
  // Shared by every handler to parse incoming WARP frames and to build outgoing ones. It is
  // internal, so code outside this class can reach the same instance.
  internal val warpHandler = WarpMessageHandler()

  // Atomic because it is written from channel callbacks and from stop paths, and read by the
  // device-state collector and sendStreamStopped on other threads. It is true only between a
  // successful start and the next stop, disconnect or unregister.
  internal val isStreamingActive = AtomicBoolean(false)

  // Only logs each session state. It keeps collecting until onUnregister cancels it or the scope
  // is cancelled.
  private val sessionStateJob: Job = scope.launch {
    sessionStateObserver.sessionState.collect { sessionState ->
      BLog.d(TAG, "Session state: $sessionState")
    }
  }
  // Logs each device event with the current streaming flag. It then hands the event to a
  // DeviceStateCollector bound to this service, so a stream stop can follow a device event.
  private val deviceStateJob: Job = scope.launch {
    deviceStateObserver.events.collect { event ->
      BLog.d(TAG, "Device state event: $event, streaming=${isStreamingActive.get()}")
      // Power-off takes the link down with it, so the stop notice may find no link to go out on.
      runCatching { DeviceStateCollector(this@MediaStreamingWarpService).emit(event) }
          .onFailure { BLog.w(TAG, "Stream stop not sent for $event", it) }
    }
  }

  // Read only when a START control request arrives. Changing it while a stream runs has no effect
  // until the next START. It is ignored whenever cameraFacing is set.
  var mediaFileUri: Uri? = null

  /**
   * Photo file URI used for photo capture when no camera photo is available. A default 1x1 JPEG is
   * used if unset.
   */
  var captureFileUri: Uri? = null

  /**
   * When set, the service will stream from the device camera with this facing. Takes priority over
   * [mediaFileUri] for video streaming and [captureFileUri] for photo capture.
   */
  var cameraFacing: CameraFacing? = null

  // Last received stream control messages
  internal var videoConfig: VideoStreamControlMessage? = null
  // Audio counterpart of videoConfig: the newest AudioStreamControlMessage of any kind. It is
  // cleared on disconnect and unregister, but not by stopMockStreaming.
  internal var audioConfig: AudioStreamControlMessage? = null

  // Owns the camera session for both video streaming and photo capture. Every stop path calls
  // stopCapture on it, whether or not the camera was in use.
  private val cameraStreamProvider = CameraStreamProvider()

  // Volatile because sendStreamStopped reads it from threads other than the channel callbacks. It
  // is set in onConnected and set to null on disconnect and unregister. When it is null,
  // sendStreamStopped does nothing.
  @Volatile private var activeChannel: RemoteChannel? = null

  /** Cached warpTransportHeader for Session-type messages like ControlStreamStopped */
  @Volatile private var lastWarpTransportHeader: Int = 0

  // Holds at most one streaming coroutine. Each start cancels the previous job before replacing
  // it, and each stop cancels it and sets it to null.
  private var streamingJob: Job? = null

  /** Frame timer for consistent frame rate timing. */
  internal class FrameTimer(targetFps: Double) {
    /**
     * Both intervals are truncated toward zero. At 30 fps this gives 33,333,333 ns and 33,333 µs,
     * so a few nanoseconds per frame are dropped.
     */
    private val frameIntervalNanos: Long = (1_000_000_000.0 / targetFps).toLong()
    /**
     * Kept apart from the nanosecond interval so timestamps come from whole microseconds. At 30
     * fps, frame 3 gets 99,999 µs, not 100,000.
     */
    private val frameIntervalUs: Long = (1_000_000.0 / targetFps).toLong()
    /**
     * Captured when the timer is built. Every later wait is measured from this instant.
     */
    private val startTimeNanos: Long = System.nanoTime()

    /** Get the presentation timestamp for a given frame index (in microseconds). */
    fun getPresentationTimeUs(frameIndex: Int): Long {
      // frameIndex is widened to Long by the multiplication with a Long, so large indices don't
      // overflow Int. The timestamp depends only on the index, not on wall-clock time.
      return frameIndex * frameIntervalUs
    }

    /** Waits until the next frame boundary measured from the timer's start. */
    fun waitForNextFrame() {
      // Aligns waits to a fixed grid from startTimeNanos, so sleep error does not build up from
      // frame to frame. A late frame skips any boundaries already passed and waits for the next
      // one after now. Example at 30 fps with 50 ms elapsed: frameNumber is 1, the target is 66.67
      // ms, and the sleep is 16 ms plus 666,666 ns.
      val currentTime = System.nanoTime()
      val elapsedTime = currentTime - startTimeNanos
      val frameNumber = elapsedTime / frameIntervalNanos
      val targetTime = startTimeNanos + (frameNumber + 1) * frameIntervalNanos
      val sleepNanos = targetTime - currentTime

      if (sleepNanos > 0) {
        // The wait is split into whole milliseconds and a nanosecond remainder, the two arguments
        // Thread.sleep takes.
        val sleepMs = sleepNanos / 1_000_000
        val sleepNanosRemainder = (sleepNanos % 1_000_000).toInt()
        if (sleepMs > 0) {
          Thread.sleep(sleepMs, sleepNanosRemainder)
        } else if (sleepNanosRemainder > 500_000) {
          Thread.sleep(0, sleepNanosRemainder)
        }
      }
    }
  }

  // Remembers the channel so that later messages with no channel of their own, such as
  // ControlStreamStopped, have a link to go out on. A new connection replaces any earlier one.
  override fun onConnected(channel: RemoteChannel) {
    BLog.d(TAG, "New connection. Channel id=${channel.id}")
    activeChannel = channel
    log(true, WearablesSDKMockServiceEventType.SERVICE_CONNECT)
  }

  override fun onReceived(channel: RemoteChannel, buffer: TypedBuffer) {
    // Registration buffers are handled whole. Regular buffers carry a WARP header in front of a
    // protobuf. Any other type is only logged and dropped.
    when (buffer.type) {
      // Regular WARP message
      WarpMessageHandler.MESSAGE_TYPE_REGULAR -> handleWarpRegularMessage(channel, buffer)
      // WARP registration message
      WarpMessageHandler.MESSAGE_TYPE_REGISTRATION -> {
        BLog.d(TAG, "Received WARP registration message")
        handleRegistrationMessage(channel, buffer)
      }
      else -> {
        BLog.w(TAG, "Received unknown message type: 0x${buffer.type.toString(16)}")
      }
    }
  }

  // Clears all streaming and config state, so the next connection starts with no cached control
  // messages. Unlike onUnregister, it leaves the scope and the state collectors running.
  override fun onDisconnected(channel: RemoteChannel) {
    BLog.d(TAG, "Channel disconnected. Channel id=${channel.id}")
    activeChannel = null
    isStreamingActive.set(false)
    streamingJob?.cancel()
    streamingJob = null
    cameraStreamProvider.stopCapture()
    videoConfig = null
    audioConfig = null
    log(true, WearablesSDKMockServiceEventType.SERVICE_DISCONNECT)
  }

  // Cancelling the scope first also ends sessionStateJob, deviceStateJob and any streaming or
  // photo coroutine launched on it. The service can't launch work after this.
  override fun onUnregister() {
    scope.cancel()
    isStreamingActive.set(false)
    cameraStreamProvider.stopCapture()
    videoConfig = null
    audioConfig = null
    activeChannel = null
    sessionStateJob.cancel()
    deviceStateJob.cancel()
  }

  // A null byte buffer skips the whole body without logging. A header that fails to parse, or a
  // header with no payload after it, logs an error and sends no reply.
  private fun handleWarpRegularMessage(channel: RemoteChannel, message: TypedBuffer) {
    // Parse WARP header + protobuf message
    message.bytes?.let { data ->
      val result = warpHandler.parseMessage(data)
      if (result == null) {
        BLog.e(TAG, "Failed to parse WARP message")
        return
      }

      val (header, payload) = result

      // Cache the warpTransportHeader for Session-type messages
      lastWarpTransportHeader = header.warpTransportHeader

      BLog.d(
          TAG,
          "Parsed WARP header: VMCI=0x%02x, warpType=0x%02x, seq=%d, chunksRemaining=%d",
          header.warpTransportHeader,
          header.warpType,
          header.seq,
          header.chunksRemaining,
      )

      // Parse the protobuf payload after the header.
      // The outer WARP header warpType determines which envelope (CoordinationMessage,
      // VideoStreamControlMessage, or AudioStreamControlMessage) to parse.
      if (payload.remaining() <= 0) {
        BLog.e(TAG, "No protobuf payload after WARP header")
        return
      }

      // warpType is compared with the enum's ordinal, its position in declaration order. This
      // matches only where the ordinal equals the value written into the header.
      when (header.warpType) {
        LinkMessageType.Coordination.ordinal -> {
          val coordinationMessage = warpHandler.parseCoordinationMessage(payload)
          BLog.d(TAG, "CoordinationMessage type: ${coordinationMessage?.type}")

          if (coordinationMessage == null) {
            BLog.e(TAG, "Failed to parse CoordinationMessage")
            return
          }

          // The inner payload is turned into a byte array, then rewrapped as a TypedBuffer by the
          // handler that receives it. The reply goes out with the same transport header the
          // request came in on.
          handleCoordinationMessageType(
              channel = channel,
              warpTransportHeader = header.warpTransportHeader,
              messageType = coordinationMessage.type,
              payload = coordinationMessage.payload.toByteArray(),
          )
        }
        LinkMessageType.VideoToSource.ordinal -> {
          BLog.d(TAG, "Received VideoToSource control message (warpType=${header.warpType})")
          handleVideoToSource(
              channel = channel,
              warpTransportHeader = header.warpTransportHeader,
              payload = payload,
          )
        }
        LinkMessageType.AudioToSource.ordinal -> {
          BLog.d(TAG, "Received AudioToSource control message (warpType=${header.warpType})")
          handleAudioToSource(
              channel = channel,
              warpTransportHeader = header.warpTransportHeader,
              payload = payload,
          )
        }
        else -> {
          BLog.w(
              TAG,
              "Received unsupported WARP message type (warpType=${header.warpType})",
          )
        }
      }
    }
  }

  // Like warpType, messageType is matched against MessageType ordinals. The handlers reached from
  // here don't catch protobuf parse errors, so a malformed payload throws out through onReceived.
  // A StreamingLifecycleNotification is only logged and gets no reply.
  private fun handleCoordinationMessageType(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      messageType: Int,
      payload: ByteArray,
  ) {
    when (messageType) {
      MessageType.MESSAGE_TYPE_SESSION_SETTINGS.ordinal -> {
        BLog.d(TAG, "MESSAGE_TYPE_SESSION_SETTINGS")
        handleSessionSettings(
            channel = channel,
            warpTransportHeader = warpTransportHeader,
            message = createTypedBufferFromPayload(messageType, payload),
        )
      }
      MessageType.MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_REQUEST.ordinal -> {
        BLog.d(TAG, "MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_REQUEST")
        handleConfigureAudioStream(
            channel = channel,
            warpTransportHeader = warpTransportHeader,
            message = createTypedBufferFromPayload(messageType, payload),
        )
      }
      MessageType.MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_REQUEST.ordinal -> {
        BLog.d(TAG, "MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_REQUEST")
        handleConfigureVideoStream(
            channel = channel,
            warpTransportHeader = warpTransportHeader,
            message = createTypedBufferFromPayload(messageType, payload),
        )
      }
      MessageType.MESSAGE_TYPE_CONTROL_STREAM_REQUEST.ordinal -> {
        BLog.d(TAG, "MESSAGE_TYPE_CONTROL_STREAM_REQUEST")
        handleControlStreamRequest(
            channel = channel,
            warpTransportHeader = warpTransportHeader,
            message = createTypedBufferFromPayload(messageType, payload),
        )
      }
      MessageType.MESSAGE_TYPE_USER_EVENT_NOTIFICATION.ordinal -> {
        BLog.d(TAG, "MESSAGE_TYPE_USER_EVENT_NOTIFICATION")
        handleUserEventNotification(
            channel = channel,
            warpTransportHeader = warpTransportHeader,
            message = createTypedBufferFromPayload(messageType, payload),
        )
      }
      MessageType.MESSAGE_TYPE_STREAMING_LIFECYCLE_NOTIFICATION.ordinal -> {
        BLog.d(TAG, "Received StreamingLifecycleNotification")
      }
      else -> {
        BLog.w(TAG, "Unhandled coordination message type: $messageType")
      }
    }
  }

  // Copies the payload into a fresh direct buffer and flips it, so the parsers read from position
  // 0 up to the payload size. An empty payload gives a zero-length buffer.
  private fun createTypedBufferFromPayload(
      messageType: Int,
      payload: ByteArray,
  ): TypedBuffer {
    val buffer = ByteBuffer.allocateDirect(payload.size).apply {
      order(ByteOrder.LITTLE_ENDIAN)
      put(payload)
      flip()
    }
    return TypedBuffer(messageType, buffer)
  }

  // Accepts only a payload of exactly 4 bytes. Any other size is logged and gets no reply.
  private fun handleRegistrationMessage(channel: RemoteChannel, message: TypedBuffer) {
    BLog.i(TAG, "[Registration] Received registration message, size=${message.size}")

    // Registration messages carry a 4-byte node ID
    if (message.size != 4) {
      BLog.e(
          TAG,
          "[Registration] Invalid registration message size: ${message.size}, expected 4",
      )
      return
    }

    // Parse remote node ID (for logging purposes)
    val nodeIdBytes = ByteArray(message.size)
    message.bytes?.get(nodeIdBytes)
    // BigInteger reads the bytes as a signed big-endian number. For example, 00 00 00 05 gives 5
    // and FF FF FF FF gives -1. The value is only logged.
    val remoteNodeId = BigInteger(nodeIdBytes).toInt()
    BLog.i(TAG, "[Registration] Remote node ID: $remoteNodeId")

    // Respond with the local node ID (1)
    val responseBuffer = ByteBuffer.allocateDirect(4)
    // A new ByteBuffer is big-endian by default, so the reply bytes are 00 00 00 01. flip then
    // exposes those four bytes to send.
    responseBuffer.putInt(1)
    responseBuffer.flip()

    channel.send(
        TypedBuffer(WarpMessageHandler.MESSAGE_TYPE_REGISTRATION, responseBuffer),
    )
    BLog.i(
        TAG,
        "[Registration] Sent registration response with local node ID: ${1}",
    )
  }

  // Echoes back the client's own minimum and maximum versions, so negotiation always agrees with
  // whatever range the client offers. The application name is logged but not returned.
  private fun handleSessionSettings(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      message: TypedBuffer,
  ) {
    val request = SessionSettings.parseFrom(message.bytes)

    BLog.d(TAG, "Session settings - app: ${request.applicationName}")
    BLog.d(
        TAG,
        "Supported versions - min: ${request.supportedVersions.minVersion}, " +
            "max: ${request.supportedVersions.maxVersion}",
    )

    // Respond with session settings
    val response =
        SessionSettings.newBuilder()
            .setSupportedVersions(
                SupportedVersions.newBuilder()
                    .setMinVersion(request.supportedVersions.minVersion)
                    .setMaxVersion(request.supportedVersions.maxVersion)
                    .build(),
            )
            .build()

    warpHandler.sendCoordinationMessage(
        channel = channel,
        warpTransportHeader = warpTransportHeader,
        messageType = MessageType.MESSAGE_TYPE_SESSION_SETTINGS.ordinal,
        payload = response.toByteArray(),
    )
  }

  // Every video control message replaces videoConfig, not only start requests. Only EndRequest
  // acts: it stops streaming without sending ControlStreamStopped. Parse failures and any
  // exception from stopping are caught and logged here, and nothing is replied.
  private fun handleVideoToSource(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      payload: ByteBuffer,
  ) {
    try {
      val bytes = ByteArray(payload.remaining())
      payload.get(bytes)

      val msg = VideoStreamControlMessage.parseFrom(bytes)
      BLog.d(TAG, "VideoStreamControlMessage received for streamId=${msg.streamId}")

      // Always cache the latest control message
      videoConfig = msg

      when {
        msg.hasStartRequest() -> {
          val req = msg.startRequest
          BLog.d(
              TAG,
              "Video StartRequest: ${req.preferredWidth}x${req.preferredHeight} @ " +
                  "${req.preferredFps}fps, " +
                  "capabilities: ${req.capabilitiesList.map { it.mime }}",
          )
        }
        msg.hasEndRequest() -> {
          BLog.d(TAG, "Video EndRequest received")
          stopMockStreaming(channel)
        }
        msg.hasKeyFrameRequest() -> {
          BLog.d(
              TAG,
              "KeyFrameRequest received (nonce=${msg.keyFrameRequest.requestNonce})",
          )
        }
        msg.hasSinkParams() -> {
          val params = msg.sinkParams
          BLog.d(
              TAG,
              "VideoSinkParams: ${params.width}x${params.height} @ ${params.fps}fps",
          )
        }
        msg.hasReceiverReport() -> {
          BLog.d(TAG, "Video ReceiverReport received")
        }
        else -> {
          BLog.w(TAG, "Unknown VideoStreamControlMessage payload")
        }
      }
    } catch (e: Exception) {
      BLog.e(TAG, "Failed to parse VideoStreamControlMessage", e)
    }
  }

  // Only StartRequest gets a reply. EndRequest and any other payload are logged only, and audio
  // streaming state is not changed. Parse errors are caught and logged.
  private fun handleAudioToSource(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      payload: ByteBuffer,
  ) {
    try {
      val bytes = ByteArray(payload.remaining())
      payload.get(bytes)

      val msg = AudioStreamControlMessage.parseFrom(bytes)
      BLog.d(TAG, "AudioStreamControlMessage received for streamId=${msg.streamId}")

      // Always cache the latest control message
      audioConfig = msg

      when {
        msg.hasStartRequest() -> {
          val req = msg.startRequest
          val firstCap = req.capabilitiesList.firstOrNull()
          BLog.d(
              TAG,
              "Audio StartRequest: capabilities: ${req.capabilitiesList.map { it.mime }}, " +
                  "first capability: ${firstCap?.maxSampleRate}Hz, " +
                  "${firstCap?.maxChannels}ch",
          )
          // Send audio stream status message to indicate we're ready for audio
          // We'll use default values if capabilities are not available
          val sampleRate = firstCap?.maxSampleRate ?: 48000 // Default to 48kHz stereo
          // With no capabilities listed, firstCap is null and the status reports 48000 Hz with 2
          // channels. Otherwise it reports the first capability's maximums.
          val numChannels = firstCap?.maxChannels ?: 2
          warpHandler.sendAudioStreamStatusMessage(
              channel = channel,
              warpTransportHeader = warpTransportHeader,
              sampleRate = sampleRate,
              channels = numChannels,
          )
          BLog.d(TAG, "Sent AudioStreamStatusMessage for streamId=${msg.streamId}")
        }
        msg.hasEndRequest() -> {
          BLog.d(TAG, "Audio EndRequest received")
        }
        else -> {
          BLog.w(TAG, "Unknown AudioStreamControlMessage payload")
        }
      }
    } catch (e: Exception) {
      BLog.e(TAG, "Failed to parse AudioStreamControlMessage", e)
    }
  }

  // Always answers success, whether enabled is true or false and whether or not a config is
  // present. The settings are logged and not stored.
  private fun handleConfigureAudioStream(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      message: TypedBuffer,
  ) {
    val request = com.meta.media.stream.proto.ConfigureAudioStreamRequest.parseFrom(message.bytes)
    val enabled = request.enabled

    if (request.hasConfig()) {
      val config = request.config
      BLog.d(TAG, "Audio stream configured - enabled: $enabled")
      BLog.d(TAG, "Audio format - mime: ${config.mime}")
      BLog.d(TAG, "Audio format - sampleRate: ${config.sampleRateHz}Hz")
      BLog.d(TAG, "Audio format - bitrate: ${config.bitrateBps}bps")
      BLog.d(TAG, "Audio format - channels: ${config.numberOfChannels}")
      BLog.d(TAG, "Audio format - codecProfile: ${config.codecProfile}")
    } else {
      BLog.d(TAG, "Audio stream configured - enabled: $enabled (no config provided)")
    }

    // Send response
    val response =
        com.meta.media.stream.proto.ConfigureAudioStreamResponse.newBuilder()
            .setError(
                com.meta.media.stream.proto.Error.newBuilder()
                    .setCode(ErrorCode.ERROR_CODE_SUCCESS)
                    .build(),
            )
            .build()
    warpHandler.sendCoordinationMessage(
        channel = channel,
        warpTransportHeader = warpTransportHeader,
        messageType = MessageType.MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_RESPONSE.ordinal,
        payload = response.toByteArray(),
    )
  }

  // Settings are logged before the permission check, so a denied request still shows them in the
  // log. Without camera permission, the reply is INVALID_PARAMETER with reason "permission
  // denied". Otherwise it is success, even when enabled is false. Nothing is stored.
  private fun handleConfigureVideoStream(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      message: TypedBuffer,
  ) {
    val request = ConfigureVideoStreamRequest.parseFrom(message.bytes)
    val enabled = request.enabled

    if (request.hasConfig()) {
      val config = request.config
      BLog.d(TAG, "Video stream configured - enabled: $enabled")
      BLog.d(TAG, "Video format - mime: ${config.mime}")
      BLog.d(TAG, "Video format - width: ${config.width}x${config.height}")
      BLog.d(TAG, "Video format - bitrate: ${config.bitrate}bps")
      BLog.d(TAG, "Video format - frameRate: ${config.frameRate}fps")
      BLog.d(TAG, "Video format - iFrameInterval: ${config.iFrameInterval}s")
      BLog.d(TAG, "Video format - eisMode: ${config.eisMode}")
      BLog.d(TAG, "Video format - captureFrameRate: ${config.captureFrameRate}fps")
      BLog.d(TAG, "Video format - livePreview: ${config.livePreviewWidth}x${config.livePreviewHeight}")
    } else {
      BLog.d(TAG, "Video stream configured - enabled: $enabled (no config provided)")
    }

    // Check if camera permission is granted
    if (!isPermissionGranted(Permission.CAMERA.androidPermissionName)) {
      BLog.w(TAG, "Camera permission not granted, denying video stream configuration")
      val errorResponse =
          ConfigureVideoStreamResponse.newBuilder()
              .setError(
                  com.meta.media.stream.proto.Error.newBuilder()
                      .setCode(ErrorCode.ERROR_CODE_INVALID_PARAMETER)
                      .setReason("permission denied")
                      .build(),
              )
              .build()
      warpHandler.sendCoordinationMessage(
          channel = channel,
          warpTransportHeader = warpTransportHeader,
          messageType = MessageType.MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_RESPONSE.ordinal,
          payload = errorResponse.toByteArray(),
      )
      return
    }

    // Send response
    val response =
        ConfigureVideoStreamResponse.newBuilder()
            .setError(
                com.meta.media.stream.proto.Error.newBuilder()
                    .setCode(ErrorCode.ERROR_CODE_SUCCESS)
                    .build(),
            )
            .build()
    warpHandler.sendCoordinationMessage(
        channel = channel,
        warpTransportHeader = warpTransportHeader,
        messageType = MessageType.MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_RESPONSE.ordinal,
        payload = response.toByteArray(),
    )
  }

  // For START, the checks run in this order: camera permission, camera mode, media file present,
  // frames loaded, then mime type. The first check that fails sends a failure reply carrying the
  // request nonce and returns. An action other than START or STOP is logged and gets no reply.
  private fun handleControlStreamRequest(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      message: TypedBuffer,
  ) {
    val request = ControlStreamRequest.parseFrom(message.bytes)
    BLog.d(TAG, "Control stream request with action: ${request.action}")

    when (request.action) {
      ControlStreamAction.CONTROL_STREAM_ACTION_START -> {
        BLog.d(TAG, "Starting mock streaming")

        // Check camera permission
        if (!isPermissionGranted(Permission.CAMERA.androidPermissionName)) {
          sendStreamStartFailed(channel, warpTransportHeader, request.nonce, "Camera permission denied")
          return
        }

        val facing = cameraFacing
        if (facing != null) {
          // Camera mode
          startCameraStreaming(channel, warpTransportHeader, request.nonce, facing)
          return
        }

        // Fallback to file-based mock provider
        val mediaFileUri = mediaFileUri
        if (mediaFileUri == null) {
          sendStreamStartFailed(channel, warpTransportHeader, request.nonce, "No media file provided")
          return
        }

        // The load is rejected if it returns null, has no frames, or has an empty config frame.
        // Each case sends the same failure reply.
        val mediaStreamData =
            mediaStreamProvider.provideVideoFrameData(context, mediaFileUri)

        // Validate media was loaded successfully
        if (mediaStreamData == null ||
            mediaStreamData.frames.isEmpty() ||
            !mediaStreamData.configFrame.hasRemaining()
        ) {
          sendStreamStartFailed(
              channel, warpTransportHeader, request.nonce,
              "No video frames available for $mediaFileUri",
          )
          return
        }

        // Validate video mime type against client capabilities
        videoConfig?.let { config ->
          if (config.hasStartRequest()) {
            // An empty capability list accepts any file type. Matching ignores case. For example,
            // a client offering only video/avc rejects a video/hevc file but accepts VIDEO/AVC.
            val clientMimes = config.startRequest.capabilitiesList.map { it.mime }
            if (
              clientMimes.isNotEmpty() &&
                !clientMimes.any { it.equals(mediaStreamData.mimeType, ignoreCase = true) }
            ) {
              sendStreamStartFailed(
                  channel, warpTransportHeader, request.nonce,
                  "Video mime type ${mediaStreamData.mimeType} not supported. " +
                      "Client capabilities: $clientMimes",
              )
              return
            }
          }
        }

        // Send success response to client request
        val response = ControlStreamResponse.newBuilder()
          .setNonce(request.nonce)
          .setError(
            com.meta.media.stream.proto.Error.newBuilder()
              .setCode(ErrorCode.ERROR_CODE_SUCCESS)
              .build(),
          )
          .build()
        BLog.d(TAG, "sendWarpMessage ControlStreamResponse")
        // The success response is sent before streaming starts, so the client sees it before any
        // frame. Starting a new stream cancels any earlier streaming job.
        warpHandler.sendCoordinationMessage(
          channel = channel,
          warpTransportHeader = warpTransportHeader,
          messageType = MessageType.MESSAGE_TYPE_CONTROL_STREAM_RESPONSE.ordinal,
          payload = response.toByteArray(),
        )
        // The success reply must be sent before this call, so the client never sees frames ahead
        // of the response.
        startMockMediaStreaming(channel, warpTransportHeader, mediaStreamData)
      }

      ControlStreamAction.CONTROL_STREAM_ACTION_STOP -> {
        BLog.d(TAG, "Stopping mock streaming")
        // Stops unconditionally and answers success, even when nothing was streaming. No
        // ControlStreamStopped notification is sent on this path.
        stopMockStreaming(channel)

        // Send stop response to client
        val response =
            ControlStreamResponse.newBuilder()
                .setNonce(request.nonce)
                .setError(
                    com.meta.media.stream.proto.Error.newBuilder()
                        .setCode(ErrorCode.ERROR_CODE_SUCCESS)
                        .build(),
                )
                .build()
        warpHandler.sendCoordinationMessage(
            channel = channel,
            warpTransportHeader = warpTransportHeader,
            messageType = MessageType.MESSAGE_TYPE_CONTROL_STREAM_RESPONSE.ordinal,
            payload = response.toByteArray(),
        )

        log(true, WearablesSDKMockServiceEventType.STREAM_STOP)
      }

      else -> {
        BLog.d(TAG, "Unsupported control stream action: ${request.action}")
      }
    }
  }

  // Every start failure uses ERROR_CODE_INVALID_PARAMETER. The error text is not put into the
  // reply; it goes only to the log and to the failed STREAM_START analytics event.
  private fun sendStreamStartFailed(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      nonce: Int,
      error: String,
  ) {
    BLog.e(TAG, "Failed to start mock streaming: $error")
    val response =
        ControlStreamResponse.newBuilder()
            .setNonce(nonce)
            .setError(
                com.meta.media.stream.proto.Error.newBuilder()
                    .setCode(ErrorCode.ERROR_CODE_INVALID_PARAMETER)
                    .build(),
            )
            .build()
    warpHandler.sendCoordinationMessage(
        channel = channel,
        warpTransportHeader = warpTransportHeader,
        messageType = MessageType.MESSAGE_TYPE_CONTROL_STREAM_RESPONSE.ordinal,
        payload = response.toByteArray(),
    )
    log(false, WearablesSDKMockServiceEventType.STREAM_START, error)
  }

  /**
   * Sends a [ControlStreamStopped] notification with the given [StreamStoppedReason] and stops the
   * active stream.
   */
  internal fun sendStreamStopped(reason: StreamStoppedReason) {
    // Does nothing with no connected channel or with no active stream, so repeated calls send at
    // most one notice per stream. The notice goes out before the stream is stopped and uses the
    // cached header, because there is no request to echo.
    val channel = activeChannel ?: return
    if (!isStreamingActive.get()) return
    BLog.d(TAG, "Sending ControlStreamStopped with reason=$reason")
    val stoppedMessage =
        ControlStreamStopped.newBuilder().setReason(reason).build()
    warpHandler.sendCoordinationMessage(
        channel = channel,
        warpTransportHeader = lastWarpTransportHeader,
        messageType = MessageType.MESSAGE_TYPE_CONTROL_STREAM_STOPPED.ordinal,
        payload = stoppedMessage.toByteArray(),
    )
    stopMockStreaming(channel)
  }

  // If the camera session fails to start, the client gets a failure reply and no streaming state
  // changes. On success, the reply goes out before the flag is set and the job is launched, and
  // any earlier streaming job is cancelled first.
  private fun startCameraStreaming(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      nonce: Int,
      facing: CameraFacing,
  ) {
    val session = cameraStreamProvider.startCapture(context, facing)
    if (session == null) {
      sendStreamStartFailed(channel, warpTransportHeader, nonce,
          "Failed to start camera capture for $facing")
      return
    }

    val response = ControlStreamResponse.newBuilder()
        .setNonce(nonce)
        .setError(
            com.meta.media.stream.proto.Error.newBuilder()
                .setCode(ErrorCode.ERROR_CODE_SUCCESS)
                .build(),
        )
        .build()
    warpHandler.sendCoordinationMessage(
        channel = channel,
        warpTransportHeader = warpTransportHeader,
        messageType = MessageType.MESSAGE_TYPE_CONTROL_STREAM_RESPONSE.ordinal,
        payload = response.toByteArray(),
    )

    isStreamingActive.set(true)
    streamingJob?.cancel()
    streamingJob =
        scope.launch {
          runCameraStream(
              session = session,
              channel = channel,
              warpTransportHeader = warpTransportHeader,
          )
        }
    log(true, WearablesSDKMockServiceEventType.STREAM_START)
  }

  // Sets the flag before launching, so a stop that arrives during the launch still finds streaming
  // active and cancels the new job. Any earlier job is cancelled first.
  private fun startMockMediaStreaming(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      mediaStreamData: MediaStreamProvider.MediaStreamData,
  ) {
    isStreamingActive.set(true)
    streamingJob?.cancel()

    // Start streaming coroutine
    streamingJob =
        scope.launch {
          runMockMediaStream(
              mediaStreamData = mediaStreamData,
              channel = channel,
              warpTransportHeader = warpTransportHeader,
          )
        }
  }

  // Leaves videoConfig and audioConfig in place, so a later START in the same connection still
  // checks mime types against the last cached video message. The camera is stopped even if the
  // stream was file-based.
  private fun stopMockStreaming(channel: RemoteChannel) {
    isStreamingActive.set(false)
    streamingJob?.cancel()
    streamingJob = null
    cameraStreamProvider.stopCapture()
    // Note: videoConfig/audioConfig are not cleared here
  }

  /**
   * Truncates a raw frame to at most [MAX_FRAME_SIZE] bytes to simulate a compressed frame size.
   *
   * @param frame The raw frame data
   * @return The truncated frame data as a heap ByteBuffer
   */
  internal fun compressFrame(frame: ByteBuffer): ByteBuffer {
    // A frame larger than MAX_FRAME_SIZE is cut to its first MAX_FRAME_SIZE bytes; a smaller one
    // is copied whole. For example, 100,000 raw bytes give 84,464 bytes and log 84% retained,
    // while 1,000 bytes log 100%.
    val rawSize = frame.remaining()

    val compressed = ByteBuffer.allocate(MAX_FRAME_SIZE)

    val outputLength = minOf(rawSize, MAX_FRAME_SIZE)

    val originalLimit = frame.limit()
    val originalPosition = frame.position()

    // Narrowing the limit makes put copy only outputLength bytes. Restoring the limit afterwards
    // leaves the source's other bytes readable, but put still moves the source position forward by
    // outputLength.
    frame.limit(originalPosition + outputLength)

    compressed.put(frame)

    frame.limit(originalLimit)

    // After flip, the heap buffer reads from 0 to outputLength, even though its capacity is always
    // MAX_FRAME_SIZE.
    compressed.flip()

    BLog.d(
        TAG,
        "Compressed frame from $rawSize bytes to ${compressed.remaining()} bytes (" +
            "${(outputLength * 100.0 / rawSize).toInt()}% retained)",
    )
    return compressed
  }

  /**
   * Creates a minimal default photo if no photo file is available. This is a tiny 1x1 pixel JPEG
   * as a fallback.
   *
   * @return A minimal photo buffer
   */
  internal fun createDefaultPhotoData(): ByteBuffer {
    // The bitmap is recycled once compressed, because the JPEG bytes already sit in the stream. A
    // new buffer is built on every call.
    val bitmap = createBitmap(1, 1)
    val stream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
    bitmap.recycle()
    val bytes = stream.toByteArray()
    return ByteBuffer.allocateDirect(bytes.size).apply {
      order(ByteOrder.LITTLE_ENDIAN)
      put(bytes)
      flip()
    }
  }

  /**
   * Gets photo capture data. Prefers camera capture when [cameraFacing] is set, then falls back to
   * [captureFileUri], then a default 1x1 JPEG.
   *
   * @return Photo data as a direct ByteBuffer
   */
  internal fun getPhotoCaptureData(): ByteBuffer {
    // Falls through in order: a camera photo if cameraFacing is set and capture succeeds, then the
    // file at captureFileUri if it can be read, then the generated 1x1 JPEG. The result is never
    // null.
    val facing = cameraFacing
    if (facing != null) {
      val cameraPhoto = cameraStreamProvider.capturePhoto()
      if (cameraPhoto != null) {
        return cameraPhoto
      }
      BLog.w(TAG, "Camera photo capture failed, falling back to captureFileUri")
    }
    val photoUri = captureFileUri ?: return createDefaultPhotoData()
    return readPhotoData(photoUri) ?: createDefaultPhotoData()
  }

  // The whole file is read into memory and returned as a direct little-endian buffer positioned at
  // 0. A null stream from the resolver, an out-of-memory error or any other exception gives null,
  // which the caller replaces with the default photo.
  internal fun readPhotoData(photoUri: Uri): ByteBuffer? {
    return try {
      context.contentResolver.openInputStream(photoUri)?.use { inputStream ->
        val data = inputStream.readBytes()
        // Create direct ByteBuffer with LITTLE_ENDIAN order

        ByteBuffer.allocateDirect(data.size).apply {
          order(ByteOrder.LITTLE_ENDIAN)
          put(data)
          flip()
        }
      }
    } catch (e: OutOfMemoryError) {
      BLog.e(TAG, "OutOfMemoryError reading photo file - file may be too large", e)
      null
    } catch (e: Exception) {
      BLog.e(TAG, "Error reading photo file", e)
      null
    }
  }

  private fun handleUserEventNotification(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      message: TypedBuffer,
  ) {
    val notification = UserEventNotification.parseFrom(message.bytes)
    BLog.d(
        TAG,
        "User event: ${notification.userEvent}, action: ${notification.userEventAction}",
    )

    // Only REQUEST_PHOTO_CAPTURE acts. Any other action is logged and recorded as a failed
    // HANDLE_MESSAGE event, and no reply goes to the client.
    when (notification.userEventAction) {
      UserEventAction.USER_EVENT_ACTION_REQUEST_PHOTO_CAPTURE -> {
        BLog.d(TAG, "Photo capture requested")
        handlePhotoCaptureRequest(channel, warpTransportHeader)
      }
      else -> {
        BLog.d(TAG, "Unhandled user event action: ${notification.userEventAction}")
        log(
            false,
            WearablesSDKMockServiceEventType.HANDLE_MESSAGE,
            "Unhandled user event action: ${notification.userEventAction}",
        )
      }
    }
  }

  /**
   * Captures a photo (camera, [captureFileUri], or a default 1x1 JPEG) and sends it to the client
   * in chunks on the service scope.
   */
  private fun handlePhotoCaptureRequest(channel: RemoteChannel, warpTransportHeader: Int) {
    // Runs on the IO scope so that camera or file reads and the chunked send stay off the receive
    // callback. Any exception is logged and recorded as a failed CAPTURE event instead of reaching
    // the channel.
    scope.launch {
      try {
        // Get photo from camera, configured URI, or default
        val photoBuffer = getPhotoCaptureData()

        // Chunk and send the photo
        warpHandler.sendPhotoInChunks(channel, photoBuffer, warpTransportHeader)

        BLog.d(TAG, "Photo capture sent, size: ${photoBuffer.remaining()} bytes")
        log(true, WearablesSDKMockServiceEventType.CAPTURE)
      } catch (e: Exception) {
        BLog.e(TAG, "Exception during photo capture", e)
        log(
            false,
            WearablesSDKMockServiceEventType.CAPTURE,
            "Exception: ${e.message}",
        )
      }
    }
  }

  companion object {
    /**
     * Upper bound on each frame produced by compressFrame. It is also the capacity of every buffer
     * that method allocates.
     */
    private const val MAX_FRAME_SIZE = 84464
    private const val TAG = "MediaStreamingMockWarpService"
  }
}
