/*
 * Turns serialized cast packets into video frames. It rebases each packet's timestamp through the
 * context, then, depending on the streaming state, forwards the packet to the decode queue, as an
 * encoded-frame event, or both. It returns false when trailing data is being ignored,
 * deserialization fails or no timestamp adjuster exists. Otherwise it returns true, even when
 * processing stops because there is no streaming state.
 */
package com.meta.wearable.dat.camera.internal.mediahandlers

import androidx.annotation.VisibleForTesting
import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.internal.ConnectionState.CastPacket
import com.meta.wearable.dat.camera.internal.events.VideoEvent
import java.nio.ByteBuffer

/**
 * Handler for video cast stream data (serialized CastPackets). Handles decoded frame forwarding
 * and raw encoded data forwarding.
 */
internal class VideoStreamHandler {

  /**
   * Handles incoming video cast buffers from the device by deserializing them into video packets
   * and processing them.
   */
  fun handleVideoCastBufferEnd(videoBuffer: ByteBuffer, context: MediaMessageContext): Boolean {
    BLog.d(TAG, "handleVideoCastBufferEnd")
    // Checked before deserializing, so trailing data is dropped without parsing it.
    if (context.ignoreTrailingMediaData) {
      BLog.d(TAG, "Ignoring trailing media data")
      return false
    }
    CastPacket.deserialize(videoBuffer)
        .fold(
            onFailure = { e ->
              BLog.e(TAG, "Failed to deserialize video packet", e)
              return false
            },
            onSuccess = { packet ->
              val adjustedPts =
                  context.adjustVideoPts(packet.presentationTimeUs)
              if (adjustedPts == null) {
                // A null adjustment drops the packet before any consumer sees it.
                BLog.d(TAG, "PresentationTimeAdjuster not available")
                return false
              }
              packet.presentationTimeUs = adjustedPts
              processVideoPacket(packet, context)
            },
        )
    return true
  }

  @VisibleForTesting
  internal fun processVideoPacket(packet: CastPacket, context: MediaMessageContext) {
    // With no streaming state the packet is dropped silently, yet the caller still returns true.
    val state = context.streamingStateData ?: return

    // A surface alone is enough to queue frames for decoding. This branch and the encoded branch
    // can both fire for the same packet.
    if (state.decodedVideoForwarding || state.surface != null) {
      context.enqueueVideoFrame(packet.data, packet.presentationTimeUs)
    }
    if (state.encodedVideoForwarding) {
      context.sendEvent(
          VideoEvent.EncodedVideoFrame(
              packet.data,
              packet.presentationTimeUs,
          )
      )
    }

    // Runs for every packet that reaches this point, regardless of the forwarding flags, using the
    // adjusted timestamp.
    context.onVideoFrame(packet.presentationTimeUs)
  }

  companion object {
    private const val TAG = "DAT:VideoStreamHandler"
  }
}
