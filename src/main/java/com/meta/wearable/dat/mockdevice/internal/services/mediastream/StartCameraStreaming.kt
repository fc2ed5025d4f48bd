package com.meta.wearable.dat.mockdevice.internal.services.mediastream

import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.RemoteChannel
import com.google.protobuf.ByteString
import com.meta.media.stream.proto.CodecConfigurationUpdateRequest
import com.meta.media.stream.proto.CodecType
import com.meta.media.stream.proto.MessageType
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockServiceEventType
import com.meta.wearable.dat.mockdevice.internal.services.log
import java.nio.ByteBuffer

/**
 * Start streaming active camera data via the CameraStreamSession.
 *
 * Sends codec configuration, stream status, and frames from the camera session.
 */
internal suspend fun MediaStreamingWarpService.runCameraStream(
    session: CameraStreamProvider.CameraStreamSession,
    channel: RemoteChannel,
    warpTransportHeader: Int,
) {
  // Any exception, including one from frame collection, is logged as a failed stream start rather
  // than rethrown.
  try {
    // 1. Send codec configuration with data from camera session
    val codecConfig = CodecConfigurationUpdateRequest.newBuilder()
        .setType(CodecType.CODEC_TYPE_VIDEO)
        .setConfig(ByteString.copyFrom(session.configData))
        .build()

    // The message type goes out as the enum's ordinal, so it depends on declaration order.
    warpHandler.sendCoordinationMessage(
        channel,
        warpTransportHeader,
        MessageType.MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_REQUEST.ordinal,
        codecConfig.toByteArray(),
    )

    // 2. Get stream parameters from config
    val startRequest = videoConfig?.startRequest
    // Without a start request, the stream uses 504x896 at 25 fps.
    val width = startRequest?.preferredWidth ?: 504
    val height = startRequest?.preferredHeight ?: 896

    // 3. Send stream status
    warpHandler.sendVideoStreamStatusMessage(
        channel,
        warpTransportHeader,
        width,
        height,
    )

    // 4. Stream frames from camera session
    val fps = startRequest?.preferredFps ?: 25
    val frameTimer = MediaStreamingWarpService.FrameTimer(fps.toDouble())
    var frameIndex = 0
    // Only the first frame actually sent gets the config prepended. Frames skipped while inactive
    // leave this flag set.
    var isFirstFrame = true

    // Simply collect frames from the session flow and send them
    session.frames.collect { frameData ->
      if (!isStreamingActive.get()) return@collect

      // Prepend codec config to first frame
      val frameWithConfig = if (isFirstFrame) {
        // Rewinding a duplicate reads the config from its start without moving configData's own
        // position. For example, 30 config bytes and a 1000-byte frame make a 1030-byte buffer.
        val configCopy = session.configData.duplicate().apply { rewind() }
        ByteBuffer.allocate(configCopy.remaining() + frameData.remaining()).apply {
          put(configCopy)
          put(frameData)
          // Sets position to 0 and limit to the bytes written, so the sender reads the whole
          // payload.
          flip()
        }.also { isFirstFrame = false }
      } else {
        frameData
      }

      // Once streaming is inactive, frames are skipped but the flow is still collected until it
      // ends.
      val presentationTimeUs = frameTimer.getPresentationTimeUs(frameIndex)
      warpHandler.sendVideoFrame(channel, frameWithConfig, presentationTimeUs, warpTransportHeader)
      frameIndex++
    }
  } catch (e: Exception) {
    BLog.e("MediaStreamingMockWarpService", "Exception during camera streaming", e)
    log(
        success = false,
        eventType = WearablesSDKMockServiceEventType.STREAM_START,
        error = "Exception during camera streaming: ${e.message}",
    )
  }
}
