/*
 * Handles a codec configuration update message. It parses the message, copies the config bytes
 * into a direct buffer, and routes them by codec type. Audio and video each follow the same
 * forwarding rules as their per-frame data. The video decoder also receives the config when a
 * surface is set.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.TypedBuffer
import com.meta.media.stream.proto.CodecConfigurationUpdateRequest
import com.meta.media.stream.proto.CodecType
import com.meta.wearable.dat.camera.internal.events.AudioEvent
import com.meta.wearable.dat.camera.internal.events.VideoEvent
import java.nio.ByteBuffer

internal class CodecConfigurationUpdateHandler : MediaMessageHandler {
  override fun handle(buffer: TypedBuffer, context: MediaMessageContext): Boolean {
    BLog.d(TAG, "Handling codec configuration update")

    // A malformed message makes parseFrom throw. Nothing here catches that, so the exception
    // reaches the caller.
    val codecConfigurationUpdate = CodecConfigurationUpdateRequest.parseFrom(buffer.bytes)

    val byteBuffer =
        ByteBuffer.allocateDirect(codecConfigurationUpdate.getConfig().size()).apply {
          codecConfigurationUpdate.getConfig().copyTo(this)
          // After copyTo, the position sits at the end of the written bytes. flip resets it so
          // readers see the whole config. For example, a 24-byte config ends with position 0 and
          // limit 24; without flip, remaining would be 0.
          flip()
        }

    handleCodecUpdate(codecConfigurationUpdate.getType(), byteBuffer, context)
    // The result is true even for codec types that the else branch ignores.
    return true
  }

  internal fun handleCodecUpdate(
      codecType: CodecType,
      directBuffer: ByteBuffer,
      context: MediaMessageContext
  ) {
    when (codecType) {
      CodecType.CODEC_TYPE_AUDIO -> {
        context.streamingStateData?.let { streamingStateData ->
          if (streamingStateData.decodedAudioForwarding) {
            // Both audio sinks share the same direct buffer instance.
            context.enqueueAudioCodec(true, directBuffer)
          }
          if (streamingStateData.encodedAudioForwarding) {
            context.sendEvent(AudioEvent.EncodedAudioCodec(directBuffer))
          }
        }
      }
      // The video path also triggers when a surface is attached, even with decoded forwarding off.
      CodecType.CODEC_TYPE_VIDEO -> {
        context.streamingStateData?.let { streamingStateData ->
          if (streamingStateData.decodedVideoForwarding || streamingStateData.surface != null) {
            context.enqueueVideoCodec(directBuffer)
          }
          if (streamingStateData.encodedVideoForwarding) {
            context.sendEvent(VideoEvent.EncodedVideoCodec(directBuffer))
          }
        }
      }
      else -> {}
    }
  }

  private companion object {
    private const val TAG = "DAT:CodecConfigurationUpdateHandler"
  }
}
