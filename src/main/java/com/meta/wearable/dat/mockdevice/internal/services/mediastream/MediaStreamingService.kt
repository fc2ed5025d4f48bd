/*
 * Mocks the device side of a media-streaming protocol as a datax Service. Each incoming
 * TypedBuffer is routed by its type tag to a handler that parses the protobuf payload, logs it and
 * replies on the same RemoteChannel. A START control request streams from the live camera when
 * cameraFacing is set, otherwise from frames decoded out of mediaFileUri; one coroutine sends a
 * codec configuration update, then serialized CastPacket frames split into 2048-byte chunks. Photo
 * requests are answered asynchronously with camera or captureFileUri bytes in 960-byte chunks. The
 * handlers share the last video config, the streaming job and an isStreamingActive flag, which
 * STOP and onUnregister clear.
 */
package com.meta.wearable.dat.mockdevice.internal.services.mediastream

import android.content.Context
import android.net.Uri
import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.RemoteChannel
import com.facebook.wearable.datax.Service
import com.facebook.wearable.datax.TypedBuffer
import com.google.protobuf.ByteString
import com.meta.media.stream.proto.CodecConfigurationUpdateRequest
import com.meta.media.stream.proto.CodecType
import com.meta.media.stream.proto.ConfigureAudioStreamRequest
import com.meta.media.stream.proto.ConfigureAudioStreamResponse
import com.meta.media.stream.proto.ConfigureVideoStreamRequest
import com.meta.media.stream.proto.ConfigureVideoStreamResponse
import com.meta.media.stream.proto.ControlStreamAction
import com.meta.media.stream.proto.ControlStreamRequest
import com.meta.media.stream.proto.ControlStreamResponse
import com.meta.media.stream.proto.ErrorCode
import com.meta.media.stream.proto.MessageType
import com.meta.media.stream.proto.SessionSettings
import com.meta.media.stream.proto.SupportedVersions
import com.meta.media.stream.proto.UserEventAction
import com.meta.media.stream.proto.UserEventNotification
import com.meta.media.stream.proto.VideoConfig
import com.meta.wearable.dat.camera.internal.ConnectionState.CastPacket
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockServiceEventType
import com.meta.wearable.dat.mockdevice.api.camera.CameraFacing
import com.meta.wearable.dat.mockdevice.internal.services.SessionState
import com.meta.wearable.dat.mockdevice.internal.services.SessionStateObserver
import com.meta.wearable.dat.mockdevice.internal.services.log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * cameraFacing, mediaFileUri and captureFileUri are read when START or a photo request arrives,
 * not at construction, so callers must set them before the client sends those messages.
 */
internal class MediaStreamingService(
    private val context: Context,
    private val mediaStreamProvider: MediaStreamProvider,
    private val sessionStateObserver: SessionStateObserver,
) : Service(51350) {

  /**
   * Builds the service with a fresh MediaStreamProvider, leaving the provider parameter of the
   * primary constructor for callers that supply their own.
   */
  constructor(
      context: Context,
      sessionStateObserver: SessionStateObserver,
  ) : this(context, MediaStreamProvider(), sessionStateObserver)

  /**
   * The SupervisorJob keeps a failing photo or streaming coroutine from cancelling its siblings or
   * the session-state collector. The IO dispatcher hosts the frame loops, which block in
   * Thread.sleep, and the content reads.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  /**
   * At most one streaming coroutine is tracked here. Every start cancels the previous job before
   * storing the new one.
   */
  private var streamingJob: Job? = null
  /**
   * Holds the config of the last ConfigureVideoStreamRequest that carried one. A file-based START
   * compares its decoded mime type against this config, so before any config has arrived the
   * comparison is made against null.
   */
  private var videoConfig: VideoConfig? = null

  /**
   * Photo source, used directly when cameraFacing is null and as the fallback when a camera
   * capture returns null.
   */
  var captureFileUri: Uri? = null
  /**
   * When non-null, START streams from the live camera and ignores mediaFileUri, and photo requests
   * try the camera first.
   */
  var cameraFacing: CameraFacing? = null
  /**
   * Media file decoded on START, used only when cameraFacing is null.
   */
  var mediaFileUri: Uri? = null
  /**
   * Stop flag checked on every frame, in addition to coroutine cancellation. STOP and onUnregister
   * set it to false, and each stream start sets it to true.
   */
  private var isStreamingActive = false
  /**
   * Runs for the service's lifetime from construction onward and logs each session state. It does
   * not itself pause or stop the streaming job.
   */
  private val sessionStateJob =
      scope.launch {
        sessionStateObserver.sessionState.collect { state ->
          if (state == SessionState.STOPPED) {
            BLog.d(TAG, "Session stopped - ending media streaming")
          } else if (state == SessionState.PAUSED) {
            BLog.d(TAG, "Session paused - pausing media streaming")
          } else {
            BLog.d(TAG, "Session running - resuming media streaming")
          }
        }
      }

  /**
   * Shared by camera streaming and photo capture. stopCapture is called on STOP and on unregister.
   */
  private val cameraStreamProvider = CameraStreamProvider()

  /**
   * Dispatch compares the wire type tag to the ordinal of the MessageType constant, so the wire
   * mapping depends on the declaration order of that enum.
   */
  private fun handleMessage(channel: RemoteChannel, buffer: TypedBuffer) {
    when {
      buffer.type == MessageType.MESSAGE_TYPE_SESSION_SETTINGS.ordinal -> {
        BLog.d(TAG, "Received SessionSettings")
        handleSessionSettings(channel, buffer)
      }
      buffer.type == MessageType.MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_REQUEST.ordinal -> {
        BLog.d(TAG, "Received ConfigureAudioStreamRequest")
        handleConfigureAudioStream(channel, buffer)
      }
      buffer.type == MessageType.MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_REQUEST.ordinal -> {
        BLog.d(TAG, "Received ConfigureVideoStreamRequest")
        handleConfigureVideoStream(channel, buffer)
      }
      buffer.type == MessageType.MESSAGE_TYPE_CONTROL_STREAM_REQUEST.ordinal -> {
        BLog.d(TAG, "Received ControlStreamRequest")
        handleControlStreamRequest(channel, buffer)
      }
      buffer.type == MessageType.MESSAGE_TYPE_USER_EVENT_NOTIFICATION.ordinal -> {
        BLog.d(TAG, "Received UserEventNotification")
        handleUserEventNotification(channel, buffer)
      }
      // Accepted without a reply and without an error, unlike unknown types.
      buffer.type == MessageType.MESSAGE_TYPE_STREAMING_LIFECYCLE_NOTIFICATION.ordinal -> {
        BLog.d(TAG, "Received StreamingLifecycleNotification")
        // Do nothing
      }
      else -> {
        // Unknown types are answered with the datax UnknownType error and logged as a failed
        // HANDLE_MESSAGE.
        BLog.d(TAG, "Unsupported message type: ${buffer.type}")
        channel.send(com.facebook.wearable.datax.Error.UnknownType)
        log(
            false,
            WearablesSDKMockServiceEventType.HANDLE_MESSAGE,
            "Unsupported message type: ${buffer.type}",
        )
      }
    }
  }

  /**
   * The handshake replies with the client's own min and max version, so any offered range is
   * accepted. For example, a client offering 1..3 gets 1..3 back. The application name is logged
   * but not echoed.
   */
  private fun handleSessionSettings(channel: RemoteChannel, buffer: TypedBuffer) {
    val request = SessionSettings.parseFrom(buffer.bytes)

    // Log session settings from the client
    BLog.d(TAG, "Session settings - app: ${request.applicationName}")
    BLog.d(
        TAG,
        "Supported versions - min: ${request.supportedVersions.minVersion}, max: ${request.supportedVersions.maxVersion}",
    )

    // Create response echoing the client's supported version range
    val supportedVersions =
        SupportedVersions.newBuilder()
            .setMinVersion(request.supportedVersions.minVersion)
            .setMaxVersion(request.supportedVersions.maxVersion)
            .build()
    val response = SessionSettings.newBuilder().setSupportedVersions(supportedVersions).build()

    val responseBuffer =
        TypedBuffer(MessageType.MESSAGE_TYPE_SESSION_SETTINGS.ordinal, *response.toByteArray())
    channel.send(responseBuffer)
  }

  /**
   * The request is only logged: no state is kept, and the reply is SUCCESS whatever enabled or the
   * config says.
   */
  private fun handleConfigureAudioStream(channel: RemoteChannel, buffer: TypedBuffer) {
    val request = ConfigureAudioStreamRequest.parseFrom(buffer.bytes)

    val enabled = request.enabled

    // Log audio format if provided
    if (request.hasConfig()) {
      val audioFormat = request.config
      BLog.d(TAG, "Audio stream configured - enabled: $enabled")
      BLog.d(TAG, "Audio format - mime: ${audioFormat.mime}")
      BLog.d(TAG, "Audio format - sampleRate: ${audioFormat.sampleRateHz}Hz")
      BLog.d(TAG, "Audio format - bitrate: ${audioFormat.bitrateBps}bps")
      BLog.d(TAG, "Audio format - channels: ${audioFormat.numberOfChannels}")
      BLog.d(TAG, "Audio format - codecProfile: ${audioFormat.codecProfile}")
    } else {
      BLog.d(TAG, "Audio stream configured - enabled: $enabled (no config provided)")
    }

    val response =
        ConfigureAudioStreamResponse.newBuilder()
            .setError(
                com.meta.media.stream.proto.Error.newBuilder()
                    .setCode(ErrorCode.ERROR_CODE_SUCCESS)
                    .build()
            )
            .build()

    val responseBuffer =
        TypedBuffer(
            MessageType.MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_RESPONSE.ordinal,
            *response.toByteArray(),
        )
    channel.send(responseBuffer)
  }

  /**
   * The reply is always SUCCESS. A request without a config leaves any earlier videoConfig in
   * place.
   */
  private fun handleConfigureVideoStream(channel: RemoteChannel, buffer: TypedBuffer) {
    val request = ConfigureVideoStreamRequest.parseFrom(buffer.bytes)

    val enabled = request.enabled

    // Log video format if provided
    if (request.hasConfig()) {
      val videoFormat = request.config
      BLog.d(TAG, "Video stream configured - enabled: $enabled")
      BLog.d(TAG, "Video format - mime: ${videoFormat.mime}")
      BLog.d(TAG, "Video format - width: ${videoFormat.width}x${videoFormat.height}")
      BLog.d(TAG, "Video format - bitrate: ${videoFormat.bitrate}bps")
      BLog.d(TAG, "Video format - frameRate: ${videoFormat.frameRate}fps")
      BLog.d(TAG, "Video format - iFrameInterval: ${videoFormat.iFrameInterval}s")
      BLog.d(TAG, "Video format - eisMode: ${videoFormat.eisMode}")
      BLog.d(TAG, "Video format - captureFrameRate: ${videoFormat.captureFrameRate}fps")
      BLog.d(
          TAG,
          "Video format - livePreview: ${videoFormat.livePreviewWidth}x${videoFormat.livePreviewHeight}",
      )

      // This is stored even when enabled is false, so a disabled request with a config still
      // replaces the mime type that START checks.
      videoConfig = request.config
    } else {
      BLog.d(TAG, "Video stream configured - enabled: $enabled (no config provided)")
    }

    val response =
        ConfigureVideoStreamResponse.newBuilder()
            .setError(
                com.meta.media.stream.proto.Error.newBuilder()
                    .setCode(ErrorCode.ERROR_CODE_SUCCESS)
                    .build()
            )
            .build()

    val responseBuffer =
        TypedBuffer(
            MessageType.MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_RESPONSE.ordinal,
            *response.toByteArray(),
        )
    channel.send(responseBuffer)
  }

  /**
   * START tries sources in a fixed order: camera first, then the media file. Every branch sends
   * exactly one ControlStreamResponse.
   */
  private fun handleControlStreamRequest(channel: RemoteChannel, buffer: TypedBuffer) {
    val request = ControlStreamRequest.parseFrom(buffer.bytes)

    BLog.d(TAG, "Control stream request with action: ${request.action}")

    when (request.action) {
      ControlStreamAction.CONTROL_STREAM_ACTION_START -> {
        BLog.d(TAG, "Starting mock streaming")

        // The property is copied into a local so the null check smart-casts and cannot change
        // between the check and its use.
        val cameraFacing = cameraFacing
        if (cameraFacing != null) {
          startCameraStreaming(channel, cameraFacing)
          return
        }

        val mediaFileUri = mediaFileUri
        if (mediaFileUri == null) {
          sendStreamStartFailed(channel, "No media file provided")
          return
        }

        val mediaStreamData = mediaStreamProvider.provideVideoFrameData(context, mediaFileUri)

        // A null result, an empty frame list or a config frame with no remaining bytes all reject
        // START with INVALID_PARAMETER.
        if (
            mediaStreamData == null ||
                mediaStreamData.frames.isEmpty() ||
                !mediaStreamData.configFrame.hasRemaining()
        ) {
          sendStreamStartFailed(channel, "No video frames available for $mediaFileUri")
          return
        }
        // Only the mime type is matched. Width, height and frame rate from the requested config
        // are not compared.
        if (mediaStreamData.mimeType != videoConfig?.mime) {
          sendStreamStartFailed(channel, "Video frames do not match the requested video config")
          return
        }

        // Send success response
        val response =
            ControlStreamResponse.newBuilder()
                .setError(
                    com.meta.media.stream.proto.Error.newBuilder()
                        .setCode(ErrorCode.ERROR_CODE_SUCCESS)
                        .build()
                )
                .build()

        // The success reply is sent on this thread before the coroutine is launched, so it goes
        // out ahead of the codec configuration update.
        channel.send(
            TypedBuffer(MessageType.MESSAGE_TYPE_CONTROL_STREAM_RESPONSE.ordinal, *response.toByteArray())
        )

        startMockMediaStreaming(channel, mediaStreamData)
      }
      // STOP always replies SUCCESS, even when nothing is streaming.
      ControlStreamAction.CONTROL_STREAM_ACTION_STOP -> {
        BLog.d(TAG, "Stopping mock streaming")

        // Stop the streaming job immediately
        stopMockStreaming(channel)

        // Send success response
        val response =
            ControlStreamResponse.newBuilder()
                .setError(
                    com.meta.media.stream.proto.Error.newBuilder()
                        .setCode(ErrorCode.ERROR_CODE_SUCCESS)
                        .build()
                )
                .build()

        channel.send(
            TypedBuffer(MessageType.MESSAGE_TYPE_CONTROL_STREAM_RESPONSE.ordinal, *response.toByteArray())
        )

        // Log the stream stop after the response
        log(true, WearablesSDKMockServiceEventType.STREAM_STOP)
      }
      else -> {
        // Any action other than START or STOP gets UNSUPPORTED_PARAMETER and a failed
        // HANDLE_MESSAGE log.
        BLog.d(TAG, "Unsupported control stream action: ${request.action}")

        // Send error response for unsupported action
        val response =
            ControlStreamResponse.newBuilder()
                .setError(
                    com.meta.media.stream.proto.Error.newBuilder()
                        .setCode(ErrorCode.ERROR_CODE_UNSUPPORTED_PARAMETER)
                        .build()
                )
                .build()

        channel.send(
            TypedBuffer(MessageType.MESSAGE_TYPE_CONTROL_STREAM_RESPONSE.ordinal, *response.toByteArray())
        )
        log(
            false,
            WearablesSDKMockServiceEventType.HANDLE_MESSAGE,
            "Unsupported control stream action: ${request.action}",
        )
      }
    }
  }

  /**
   * Only REQUEST_PHOTO_CAPTURE triggers work. Other actions are logged as failed, and neither path
   * sends a direct reply.
   */
  private fun handleUserEventNotification(channel: RemoteChannel, buffer: TypedBuffer) {
    val notification = UserEventNotification.parseFrom(buffer.bytes)

    BLog.d(
        TAG,
        "User event: ${notification.userEvent}, action: ${notification.userEventAction}",
    )

    when (notification.userEventAction) {
      UserEventAction.USER_EVENT_ACTION_REQUEST_PHOTO_CAPTURE -> {
        BLog.d(TAG, "Photo capture requested")
        handlePhotoCaptureRequest(channel)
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
   * Capture runs in the service scope so the channel callback returns at once. The source order is
   * camera photo, then captureFileUri when the camera returns null; without a camera only the file
   * is used. Missing data or an exception is logged as a CAPTURE failure and nothing is sent to
   * the client.
   */
  private fun handlePhotoCaptureRequest(channel: RemoteChannel) {
    scope.launch {
      try {
        val photoData =
            when {
              cameraFacing != null -> {
                val bytes = cameraStreamProvider.capturePhoto()
                if (bytes == null) {
                  BLog.w(TAG, "Camera photo capture failed, falling back to captureFileUri")
                  captureFileUri?.let { readPhotoData(it) }
                } else {
                  bytes
                }
              }
              else -> captureFileUri?.let { readPhotoData(it) }
            }

        if (photoData == null) {
          BLog.e(TAG, "No photo data available for capture")
          log(
              false,
              WearablesSDKMockServiceEventType.CAPTURE,
              "No photo data available for capture",
          )
          return@launch
        }

        BLog.d(TAG, "Sending photo capture, size: ${photoData.remaining()} bytes")
        sendPhotoInChunks(channel, photoData)
        BLog.d(TAG, "Photo capture sent successfully")
        log(true, WearablesSDKMockServiceEventType.CAPTURE)
      } catch (e: Exception) {
        BLog.e(TAG, "Exception during photo capture", e)
        log(
            false,
            WearablesSDKMockServiceEventType.CAPTURE,
            "Exception during photo capture: ${e.message}",
        )
      }
    }
  }

  /**
   * Reads the whole file into one direct buffer, with position 0 and limit equal to the file size
   * after flip. Returns null when the resolver yields no stream or when reading throws.
   */
  private fun readPhotoData(photoUri: Uri): ByteBuffer? =
      try {
        context.contentResolver.openInputStream(photoUri)?.use { inputStream ->
          val bytes = inputStream.readBytes()
          ByteBuffer.allocateDirect(bytes.size).apply {
            order(ByteOrder.LITTLE_ENDIAN) // Ensure little-endian byte order
            put(bytes)
            flip() // Prepare buffer for reading
          }
        }
      } catch (e: Exception) {
        BLog.e(TAG, "Error reading photo file", e)
        null
      }

  /**
   * Splits the photo into 960-byte chunks, tagging the last one END. For example, 2000 bytes go
   * out as 960, 960 and 80, with only the 80 marked END; exactly 960 bytes give a single END
   * chunk. An empty buffer sends nothing, not even an END.
   */
  private fun sendPhotoInChunks(channel: RemoteChannel, fullPhotoData: ByteBuffer) {
    fullPhotoData.rewind()

    while (fullPhotoData.hasRemaining()) {
      val chunkSize = min(960, fullPhotoData.remaining())
      val isLast = fullPhotoData.remaining() <= 960

      // Create a slice for this chunk
      fullPhotoData.limit(fullPhotoData.position() + chunkSize)
      // Narrowing the limit makes the slice cover just this chunk and share memory with the
      // source. The limit is then restored to capacity and the position advanced past the chunk.
      val chunkBuffer = fullPhotoData.slice()
      fullPhotoData.limit(fullPhotoData.capacity())
      fullPhotoData.position(fullPhotoData.position() + chunkSize)

      val messageType =
          if (isLast) {
            MessageType.MESSAGE_TYPE_PHOTO_CAST_BUFFER_END.ordinal
          } else {
            MessageType.MESSAGE_TYPE_PHOTO_CAST_BUFFER.ordinal
          }

      val typedBuffer = TypedBuffer(messageType, chunkBuffer)
      channel.send(typedBuffer)
    }
  }

  /**
   * Failure path for START: replies INVALID_PARAMETER and logs a failed STREAM_START, leaving any
   * running stream untouched.
   */
  private fun sendStreamStartFailed(channel: RemoteChannel, error: String) {
    BLog.e(TAG, "Failed to start mock streaming: $error")

    // Send error response
    val response =
        ControlStreamResponse.newBuilder()
            .setError(
                com.meta.media.stream.proto.Error.newBuilder()
                    .setCode(ErrorCode.ERROR_CODE_INVALID_PARAMETER)
                    .build()
            )
            .build()

    channel.send(
        TypedBuffer(MessageType.MESSAGE_TYPE_CONTROL_STREAM_RESPONSE.ordinal, *response.toByteArray())
    )
    log(false, WearablesSDKMockServiceEventType.STREAM_START, error)
  }

  /**
   * A null capture session rejects START. Otherwise the success reply is sent, the previous job is
   * cancelled and a new job forwards camera frames.
   */
  private fun startCameraStreaming(channel: RemoteChannel, facing: CameraFacing) {
    val captureSession = cameraStreamProvider.startCapture(context, facing)
    if (captureSession == null) {
      sendStreamStartFailed(channel, "Failed to start camera capture for $facing")
      return
    }

    val response =
        ControlStreamResponse.newBuilder()
            .setError(
                com.meta.media.stream.proto.Error.newBuilder()
                    .setCode(ErrorCode.ERROR_CODE_SUCCESS)
                    .build()
            )
            .build()
    channel.send(
        TypedBuffer(MessageType.MESSAGE_TYPE_CONTROL_STREAM_RESPONSE.ordinal, *response.toByteArray())
    )

    streamingJob?.cancel()
    isStreamingActive = true
    streamingJob =
        scope.launch {
          try {
            val configRequest =
                CodecConfigurationUpdateRequest.newBuilder()
                    .setNonce(0)
                    .setType(CodecType.CODEC_TYPE_VIDEO)
                    .setConfig(ByteString.copyFrom(captureSession.configData))
                    .build()
            channel.send(
                TypedBuffer(
                    MessageType.MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_REQUEST.ordinal,
                    *configRequest.toByteArray(),
                )
            )

            // Timestamps come from the frame index at 25 fps, so frame 50 gets 50 × 40,000 =
            // 2,000,000 µs. Pacing follows the camera flow, since this loop never calls
            // waitForNextFrame.
            val frameTimer = FrameTimer(targetFps = 25.0)
            var frameIndex = 0
            // After the stop flag is cleared, frames are skipped but collection continues until
            // the job is cancelled.
            captureSession.frames.collect { buffer ->
              if (!isStreamingActive) return@collect

              val ptsUs = frameTimer.getPresentationTimeUs(frameIndex)
              val castBuffer = CastPacket(buffer, ptsUs).serialize()
              sendFrameInChunks(channel, castBuffer)

              frameIndex++
            }
          } catch (e: Exception) {
            BLog.e(TAG, "Exception during camera streaming", e)
            log(
                false,
                WearablesSDKMockServiceEventType.STREAM_START,
                "Exception during camera streaming: ${e.message}",
            )
          }
        }

    // Success is logged as soon as the job is launched, before any frame is sent.
    log(true, WearablesSDKMockServiceEventType.STREAM_START)
  }

  /**
   * Replays the decoded frames in a loop until stopped. The codec config goes out once, before the
   * first pass.
   */
  private fun startMockMediaStreaming(
      channel: RemoteChannel,
      mediaStreamData: MediaStreamProvider.MediaStreamData,
  ) {
    streamingJob?.cancel()
    isStreamingActive = true
    streamingJob =
        scope.launch {
          try {
            val frames = mediaStreamData.frames
            BLog.d(TAG, "Video frames available ${frames.size}")

            // Send codec configuration update
            val configUpdateRequest =
                CodecConfigurationUpdateRequest.newBuilder()
                    .setNonce(0) // Use 0 for initial config
                    .setType(
                        CodecType.CODEC_TYPE_VIDEO
                    ) // Video codec
                    .setConfig(
                        ByteString.copyFrom(mediaStreamData.configFrame)
                    ) // Pass raw config data
                    .build()

            channel.send(
                TypedBuffer(
                    MessageType.MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_REQUEST.ordinal,
                    *configUpdateRequest.toByteArray(),
                )
            )
            BLog.d(TAG, "Sent MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_REQUEST")

            // Send frames in a loop
            val frameRateFps = 25.0
            // The timer is created once, so wall-clock pacing continues across passes, while
            // index-based timestamps restart at 0 on every pass.
            val frameTimer = FrameTimer(targetFps = frameRateFps)

            // isActive ends the loop on cancellation and isStreamingActive ends it on STOP. Both
            // are checked again per frame so a stop takes effect mid-pass.
            while (isStreamingActive && isActive) {
              for ((index, frameData) in frames.withIndex()) {
                if (!isStreamingActive || !isActive) break
                BLog.d(
                    TAG,
                    "Sending video frame ${index + 1}/${frames.size}, size: ${frameData.remaining()} bytes",
                )

                val ptsUs = frameTimer.getPresentationTimeUs(index)
                val castBuffer = CastPacket(frameData, ptsUs).serialize()
                sendFrameInChunks(channel, castBuffer)

                BLog.d(TAG, "Completed sending frame ${index + 1}/${frames.size}")
                frameTimer.waitForNextFrame()
              }
              // A STREAM_START success is logged after every complete pass over the frames.
              log(true, WearablesSDKMockServiceEventType.STREAM_START)
            }
          } catch (e: Exception) {
            BLog.e(TAG, "Exception sending video frames", e)
            log(
                false,
                WearablesSDKMockServiceEventType.STREAM_START,
                "Exception sending video frames: ${e.message}",
            )
          }
        }
  }

  /**
   * The flag is cleared first so loops that check it exit even if cancellation is observed later.
   * The job reference is dropped so the next start has nothing to cancel.
   */
  private fun stopMockStreaming(channel: RemoteChannel) {
    isStreamingActive = false
    streamingJob?.cancel()
    streamingJob = null
    cameraStreamProvider.stopCapture()
  }

  /** Sends frame data in chunks that fit within the 2048 byte limit */
  private fun sendFrameInChunks(channel: RemoteChannel, frameBuffer: ByteBuffer) {
    // For example, a 5000-byte packet is sent as 2048, 2048 and 904, with only the last tagged
    // END. Because the limit is reset to capacity after each slice, the caller's buffer must have
    // limit equal to capacity.
    while (frameBuffer.hasRemaining()) {
      val chunkSize = min(2048, frameBuffer.remaining())
      val isLast = frameBuffer.remaining() <= 2048

      // Create a slice for this chunk
      frameBuffer.limit(frameBuffer.position() + chunkSize)
      val chunkBuffer = frameBuffer.slice()
      frameBuffer.limit(frameBuffer.capacity())
      frameBuffer.position(frameBuffer.position() + chunkSize)

      val messageType =
          if (isLast) {
            MessageType.MESSAGE_TYPE_VIDEO_CAST_BUFFER_END.ordinal
          } else {
            MessageType.MESSAGE_TYPE_VIDEO_CAST_BUFFER.ordinal
          }

      val typedBuffer = TypedBuffer(messageType, chunkBuffer)
      channel.send(typedBuffer)
    }
  }

  /**
   * Connecting only logs. Streaming is started solely by a START request.
   */
  override fun onConnected(channel: RemoteChannel) {
    BLog.d(TAG, "New connection. Channel id=${channel.id}")
    log(true, WearablesSDKMockServiceEventType.SERVICE_CONNECT)
  }

  /**
   * Disconnecting only logs. A running streaming job is not stopped here.
   */
  override fun onDisconnected(channel: RemoteChannel) {
    BLog.d(TAG, "Channel disconnected. Channel id=${channel.id}")
    log(true, WearablesSDKMockServiceEventType.SERVICE_DISCONNECT)
  }

  /**
   * Each buffer is handled synchronously on the calling thread. Only photo capture and streaming
   * move work into the scope.
   */
  override fun onReceived(channel: RemoteChannel, buffer: TypedBuffer) {
    handleMessage(channel, buffer)
  }

  /**
   * Cancelling the scope ends all coroutines, including the session collector. The flag is then
   * cleared and the camera released.
   */
  override fun onUnregister() {
    scope.cancel()
    isStreamingActive = false
    cameraStreamProvider.stopCapture()
    sessionStateJob.cancel()
  }

  /**
   * Converts a target fps into frame intervals. At 25 fps the intervals are 40,000,000 ns and
   * 40,000 µs. The start time is fixed when the timer is constructed.
   */
  private class FrameTimer(targetFps: Double) {
    private val frameIntervalNanos: Long = (1_000_000_000L / targetFps).toLong()
    private val frameIntervalUs: Long = (1_000_000L / targetFps).toLong()
    private val startTimeNanos: Long = System.nanoTime()

    /**
     * Presentation time depends only on the frame index, never on the clock.
     */
    fun getPresentationTimeUs(frameIndex: Int): Long = frameIndex * frameIntervalUs

    /**
     * Sleeps until the next interval boundary measured from the start time, not a fixed interval
     * after the previous frame. For example, at 25 fps with 95 ms elapsed, currentFrame is 2, the
     * target is 120 ms and the sleep is 25 ms. A late caller waits for the following boundary
     * instead of bursting to catch up.
     */
    fun waitForNextFrame() {
      val currentTimeNanos = System.nanoTime()
      val elapsedNanos = currentTimeNanos - startTimeNanos
      val currentFrame = elapsedNanos / frameIntervalNanos
      val targetTimeNanos = startTimeNanos + (currentFrame + 1) * frameIntervalNanos
      val sleepNanos = targetTimeNanos - currentTimeNanos

      if (sleepNanos > 0) {
        val sleepMs = sleepNanos / 1_000_000L
        val sleepNanosRemainder = (sleepNanos % 1_000_000L).toInt()
        when {
          sleepMs > 0 -> Thread.sleep(sleepMs, sleepNanosRemainder)
          // Below one millisecond, it sleeps only when more than 0.5 ms remains; shorter waits
          // return immediately.
          sleepNanosRemainder > 500_000 -> Thread.sleep(0, sleepNanosRemainder)
        }
      }
    }
  }

  companion object {
    private const val TAG = "MediaStreamingMockService"
  }
}
