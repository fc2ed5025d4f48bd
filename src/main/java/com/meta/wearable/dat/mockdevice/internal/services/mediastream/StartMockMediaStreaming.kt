/*
 * Streams a fixed list of mock video frames over a remote channel, repeating the list until
 * streaming is turned off. The codec configuration is sent first as a coordination message, then a
 * stream status with the requested or fallback size, then the frames, each paired with a
 * presentation time from a FrameTimer. The isStreamingActive flag, shared with the service, is
 * checked before every pass and every frame, so clearing it stops sending at the next frame. Any
 * exception ends streaming and is logged as a failed STREAM_START.
 */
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
 * Start streaming mock media.
 *
 * Handles setup and streaming loop for mock media content.
 */
internal suspend fun MediaStreamingWarpService.runMockMediaStream(
    mediaStreamData: MediaStreamProvider.MediaStreamData,
    channel: RemoteChannel,
    warpTransportHeader: Int,
) {
  try {
    val videoFrames = mediaStreamData.frames
    BLog.d("MediaStreamingMockWarpService", "Video frames available ${videoFrames.size}")

    // 1. Send codec configuration
    val codecConfig = CodecConfigurationUpdateRequest.newBuilder()
        .setType(CodecType.CODEC_TYPE_VIDEO)
        .setConfig(ByteString.copyFrom(mediaStreamData.configFrame))
        .build()

    warpHandler.sendCoordinationMessage(
        channel,
        warpTransportHeader,
        MessageType.MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_REQUEST.ordinal,
        codecConfig.toByteArray(),
    )
    BLog.d("MediaStreamingMockWarpService", "Sent MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_REQUEST")

    // 2. Get stream parameters from config
    val startRequest = videoConfig?.startRequest
    // These fallbacks, and the frame rate's, apply when videoConfig or its start request is null.
    val width = startRequest?.preferredWidth ?: 504
    val height = startRequest?.preferredHeight ?: 896

    // 3. Send stream status
    warpHandler.sendVideoStreamStatusMessage(
        channel,
        warpTransportHeader,
        width,
        height,
    )

    // 4. Stream frames in a loop while streaming is active
    val fps = startRequest?.preferredFps ?: 25
    val frameTimer = MediaStreamingWarpService.FrameTimer(fps.toDouble())

    // Declared outside both loops, so the config is prepended only once per stream, not again on
    // each pass.
    var isFirstFrame = true

    while (isStreamingActive.get()) {
      // Frame index restarts with each pass over the frames
      var frameIndex = 0
      for (frame in videoFrames) {
        if (!isStreamingActive.get()) {
          break
        }

        // Prepend codec config to first frame
        val frameWithConfig =
            if (isFirstFrame) {
              // Duplicates have their own positions, so put() consumes only the copies and the
              // shared config and frame buffers stay readable on later passes; rewind makes the
              // config copy read from its start.
              val configCopy = mediaStreamData.configFrame.duplicate().apply { rewind() }
              val frameCopy = frame.duplicate()
              val combinedSize = configCopy.remaining() + frameCopy.remaining()
              BLog.d("MediaStreamingMockWarpService", "Prepending codec config (${configCopy.remaining()} bytes) to first frame (${frameCopy.remaining()} bytes), total: $combinedSize bytes")
              // flip leaves the combined buffer readable from byte 0 up to combinedSize.
              ByteBuffer.allocate(combinedSize).apply {
                put(configCopy)
                put(frameCopy)
                flip()
              }.also { isFirstFrame = false }
            } else {
              frame.duplicate()
            }

        // Handle oversized frames
        val frameSize = frameWithConfig.remaining()
        // Frames over this size go through compressFrame; this includes a first frame that the
        // prepended config pushed past the limit. All other frames are sent unchanged.
        val finalFrame = if (frameSize > 84464) {
          BLog.w("MediaStreamingMockWarpService", "Frame #$frameIndex is oversized ($frameSize bytes), compressing to 84464 bytes")
          compressFrame(frameWithConfig)
        } else {
          frameWithConfig
        }

        val presentationTimeUs = frameTimer.getPresentationTimeUs(frameIndex)
        warpHandler.sendVideoFrame(channel, finalFrame, presentationTimeUs, warpTransportHeader)
        frameTimer.waitForNextFrame()

        frameIndex++
      }
      // Runs after every pass, including one cut short by the break above, so a long stream logs
      // many successful STREAM_START events.
      log(
          success = true,
          eventType = WearablesSDKMockServiceEventType.STREAM_START,
      )
    }
  } catch (e: Exception) {
    BLog.e("MediaStreamingMockWarpService", "Exception sending video frames", e)
    log(
        success = false,
        eventType = WearablesSDKMockServiceEventType.STREAM_START,
        error = "Exception sending video frames: ${e.message}",
    )
  }
}
