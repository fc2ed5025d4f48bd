/*
 * Turns the audio buffer that ends a cast into a packet, shifts its timestamp through the context,
 * and passes it to the audio decoder queue, an encoded-audio event, or both. The method returns
 * false and forwards nothing when trailing data is being ignored, when deserialization fails, or
 * when no timestamp adjuster exists. It returns true otherwise.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.internal.ConnectionState
import com.meta.wearable.dat.camera.internal.events.AudioEvent
import java.nio.ByteBuffer

internal class AudioCastBufferEndHandler {
  fun handleAudioCastBufferEnd(audioBuffer: ByteBuffer, context: MediaMessageContext): Boolean {
    BLog.d(TAG, "handleAudioCastBufferEnd")

    // This check runs before any parsing, so ignored trailing buffers are never deserialized.
    if (context.ignoreTrailingMediaData) {
      BLog.d(TAG, "Ignoring trailing media data")
      return false
    }

    val deserializeResult = ConnectionState.CastPacket.deserialize(audioBuffer)
    deserializeResult.onFailure { exception ->
      BLog.e(TAG, "Failed to deserialize audio packet", exception)
      // This is a non-local return out of the inline lambda, so the whole method exits. As a
      // result, getOrThrow below runs only on success and cannot throw.
      return false
    }

    val castPacket = deserializeResult.getOrThrow()

    // Adjust PTS
    val adjustedPts = context.adjustAudioPts(castPacket.presentationTimeUs)
    // A null result means no adjuster is available. The packet is discarded rather than forwarded
    // with its raw timestamp.
    if (adjustedPts == null) {
      BLog.d(TAG, "PresentationTimeAdjuster not available")
      return false
    }

    // Handle the audio packet
    castPacket.presentationTimeUs = adjustedPts
    processAudioPacket(castPacket, context)
    return true
  }

  internal fun processAudioPacket(packet: ConnectionState.CastPacket, context: MediaMessageContext) {
    // When streamingStateData is null, the packet is dropped. The two forwarding flags are checked
    // independently.
    context.streamingStateData?.let { streamingStateData ->
      if (streamingStateData.decodedAudioForwarding) {
        context.enqueueAudioFrame(packet.data, packet.presentationTimeUs)
      }
      if (streamingStateData.encodedAudioForwarding) {
        context.sendEvent(
            AudioEvent.EncodedAudioFrame(packet.data, packet.presentationTimeUs)
        )
      }
    }
  }

  private companion object {
    private const val TAG = "DAT:AudioCastBufferEndHandler"
  }
}
