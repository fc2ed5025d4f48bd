package com.meta.wearable.dat.mockdevice.internal.services.mediastream

import com.facebook.debug.log.BLog
import com.facebook.wearable.common.comms.rtc.hera.proto.AudioStreamInfo
import com.facebook.wearable.common.comms.rtc.hera.proto.AudioStreamStatusMessage
import com.facebook.wearable.common.comms.rtc.hera.proto.CoordinationMessage
import com.facebook.wearable.common.comms.rtc.hera.proto.LinkMessageType
import com.facebook.wearable.common.comms.rtc.hera.proto.RtpStreamIdentifier
import com.facebook.wearable.common.comms.rtc.hera.proto.RtpStreamInfo
import com.facebook.wearable.common.comms.rtc.hera.proto.VideoStreamInfo
import com.facebook.wearable.common.comms.rtc.hera.proto.VideoStreamStatusMessage
import com.facebook.wearable.datax.RemoteChannel
import com.facebook.wearable.datax.TypedBuffer
import com.google.protobuf.ByteString
import com.meta.media.stream.proto.MessageType
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Handles WARP protocol messages with smart chunking support.
 *
 * Automatically fragments messages that exceed MTU into multiple chunks with proper headers
 * on the first chunk only. Continuation chunks contain raw payload continuation.
 */
public class WarpMessageHandler() {

  companion object {
    private const val TAG = "WarpMessageHandler"

    // WARP link message headers
    private const val LINK_HEADER_SIZE = 4 // 4 bytes for header

    // RTP header size (12 bytes minimum)
    private const val RTP_HEADER_SIZE = 12

    // Media header size (4 bytes)
    private const val MEDIA_HEADER_SIZE = 4

    // Photo bytes carried per coordination message
    private const val PHOTO_CHUNK_SIZE = 900

    // WARP message types
    public const val MESSAGE_TYPE_REGULAR: Int = 0x0000
    public const val MESSAGE_TYPE_REGISTRATION: Int = 0xCEFA

    // Default MTU for chunking
    public const val DEFAULT_MTU: Int = 900
  }

  // Sequence number trackers
  private var linkSeq: Int = 0
  private var mediaSeq: Int = 0
  private var rtpSeq: Int = 0

  /** WARP Link Message Header structure (4 bytes). */
  public data class WarpLinkHeader(
      /** VMCI transport header */
      val warpTransportHeader: Int, // u8 - encodes: version(4) | magic(2) | middle(1) | initial(1)
      val warpType: Int, // u8
      val seq: Int, // u8
      val chunksRemaining: Int, // u8
  ) {
    public companion object {
      public fun buildWarpTransportHeader(
          version: Int,
          magic: Int,
          isChunked: Boolean,
          isInitial: Boolean,
      ): Int {
        // version (bits 7-4), magic (bits 3-2), middle (bit 1), initial (bit 0)
        return (version shl 4) or
            (magic shl 2) or
            ((if (isChunked) 1 else 0) shl 1) or
            (if (isInitial) 1 else 0)
      }

      public fun getVersion(warpTransportHeader: Int): Int = (warpTransportHeader shr 4) and 0x0F

      public fun getMagic(warpTransportHeader: Int): Int = (warpTransportHeader shr 2) and 0x03

      public fun decode(buffer: ByteBuffer): WarpLinkHeader {
        // Each field is masked with 0xFF so that bytes of 0x80 and above read as 0 to 255 rather
        // than as negative numbers. This consumes 4 bytes from the buffer.
        val warpTransportHeader = buffer.get().toInt() and 0xFF
        val warpType = buffer.get().toInt() and 0xFF
        val seq = buffer.get().toInt() and 0xFF
        val chunksRemaining = buffer.get().toInt() and 0xFF
        return WarpLinkHeader(warpTransportHeader, warpType, seq, chunksRemaining)
      }
    }

    public fun encode(buffer: ByteBuffer) {
      // Values above 255 are truncated to their low 8 bits. For example, a seq of 256 encodes as
      // 0, so the link sequence wraps modulo 256 on the wire.
      buffer.put(warpTransportHeader.toByte())
      buffer.put(warpType.toByte())
      buffer.put(seq.toByte())
      buffer.put(chunksRemaining.toByte())
    }
  }

  /** Media Message Header structure (4 bytes). */
  public data class WarpMediaHeader(val streamId: Int, val mediaType: Int, val seq: Int) {
    public companion object {
      public const val TYPE_RTP: Int = 0 // 0x0000 - RTP proxy media header type
      public const val TYPE_AUDIO_STATUS: Int = 1 // 0x0001 - Audio stream status
      public const val TYPE_VIDEO_STATUS: Int = 2 // 0x0002 - Video stream status
    }

    public fun encode(buffer: ByteBuffer) {
      buffer.order(ByteOrder.BIG_ENDIAN)
      // The stream id is truncated to 16 bits and the sequence to 8 bits, so mediaSeq wraps modulo
      // 256.
      buffer.putShort(streamId.toShort())
      buffer.put(mediaType.toByte())
      buffer.put(seq.toByte())
    }
  }

  /** RTP Header structure (12 bytes minimum). */
  public data class RtpHeader(
      val version: Int = 2,
      val padding: Boolean = false,
      val extension: Boolean = false,
      val csrcCount: Int = 0,
      val marker: Boolean = false,
      val payloadType: Int,
      val seq: Int,
      val timestamp: Int,
      val ssrc: Int,
  ) {
    public fun encode(buffer: ByteBuffer) {
      buffer.order(ByteOrder.BIG_ENDIAN)

      // First byte: V(2) | P(1) | X(1) | CC(4)
      val firstByte =
          (version shl 6) or
              ((if (padding) 1 else 0) shl 5) or
              ((if (extension) 1 else 0) shl 4) or
              // csrcCount is ORed in without masking, so values above 15 would spill into the X
              // and P bits. The same applies to payloadType above 127 in the second byte, where it
              // would set the marker bit.
              csrcCount
      buffer.put(firstByte.toByte())

      // Second byte: M(1) | PT(7)
      val secondByte = ((if (marker) 1 else 0) shl 7) or payloadType
      buffer.put(secondByte.toByte())

      // Sequence number (2 bytes)
      buffer.putShort(seq.toShort())

      // Timestamp (4 bytes)
      buffer.putInt(timestamp)

      // SSRC (4 bytes)
      buffer.putInt(ssrc)
    }
  }

  /** Sends an audio stream status message with smart chunking. */
  public fun sendAudioStreamStatusMessage(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      sampleRate: Int = 48000,
      channels: Int = 2,
      streamId: Int = 0x71,
      ssrc: Int = 0x12345679,
      payloadType: Int = 0x61,
      mimeType: String = "audio/opus",
      clockRateHz: Int = 48000,
  ) {
    // These fields identify the RTP stream to the receiver. The default ssrc and payload type here
    // differ from the video defaults, which keeps the audio and video streams distinct.
    val rtpId = RtpStreamIdentifier.newBuilder().setSsrc(ssrc).setPayloadType(payloadType).build()

    val rtpInfo =
        RtpStreamInfo.newBuilder()
            .setMime(mimeType)
            .setClockrateHz(clockRateHz)
            .setReceiverReportIntervalMs(3000)
            .build()

    val audioInfo =
        AudioStreamInfo.newBuilder()
            .setRtpId(rtpId)
            .setRtpInfo(rtpInfo)
            .setSampleRate(sampleRate)
            .setChannels(channels)
            .build()

    val statusMessage =
        AudioStreamStatusMessage.newBuilder().setRequestNonce(0).setInfo(audioInfo).build()

    BLog.d(
        TAG,
        "Sending AudioStreamStatusMessage: sampleRate=$sampleRate, channels=$channels, " +
            "ssrc=0x${ssrc.toString(16)}, pt=$payloadType",
    )

    // The media sequence and link sequence are both advanced by sendMediaStatusMessage.
    sendMediaStatusMessage(
        channel = channel,
        warpTransportHeader = warpTransportHeader,
        streamId = streamId,
        mediaType = WarpMediaHeader.TYPE_AUDIO_STATUS,
        payload = statusMessage.toByteArray(),
    )
  }

  /** Sends multiple chunks with proper headers on first chunk only. */
  private fun sendMultipleChunks(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      warpType: Int,
      linkSeq: Int,
      mediaHeader: WarpMediaHeader?,
      rtpHeader: RtpHeader?,
      payload: ByteBuffer,
  ) {
    // Calculate total size without buffer copy
    val totalSize =
        (if (mediaHeader != null) MEDIA_HEADER_SIZE else 0) +
            (if (rtpHeader != null) RTP_HEADER_SIZE else 0) +
            payload.remaining()
    // Ceiling division over the 896 bytes a chunk leaves after its 4-byte link header. Example: a
    // 2000-byte message (4 media + 12 RTP + 1984 payload) gives (2000 + 895) / 896 = 3 chunks. The
    // count assumes every chunk holds 896 bytes, which matches the per-chunk loop, because only
    // the first chunk spends room on the media and RTP headers.
    val totalChunks = (totalSize + DEFAULT_MTU - LINK_HEADER_SIZE - 1) / (DEFAULT_MTU - LINK_HEADER_SIZE)

    // Extract bits from the incoming warpTransportHeader to rebuild the header for each chunk
    val version = WarpLinkHeader.getVersion(warpTransportHeader)
    val magic = WarpLinkHeader.getMagic(warpTransportHeader)

    BLog.d(
        TAG,
        "Sending chunked message: type=0x%02x, %d chunks, %d bytes total",
        warpType,
        totalChunks,
        totalSize,
    )

    // Send each chunk
    for (i in 0 until totalChunks) {
      val isFirst = i == 0

      // Every chunk carries warp_type and seq; only the first has is_initial set
      val isInitial = isFirst
      // This bit is set on every chunk, including the first and last, whenever the message spans
      // more than one chunk. Only the initial bit tells the first chunk apart.
      val isMiddle = totalChunks > 1
      val chunkWarpType = warpType
      // All chunks of one message share the same link sequence number. Receivers tell chunks apart
      // by the remaining-chunk count, which runs down to 0 on the last chunk.
      val chunkSeq = linkSeq
      val chunkChunksRemaining = totalChunks - i - 1

      // Build VMCI header for this chunk
      val chunkVmciHeader =
          WarpLinkHeader.buildWarpTransportHeader(
              version = version,
              magic = magic,
              isChunked = isMiddle,
              isInitial = isInitial,
          )

      // Calculate header sizes for this chunk
      val linkHeaderSize = LINK_HEADER_SIZE
      val currentMediaHeader = if (isFirst) mediaHeader else null
      val currentRtpHeader = if (isFirst) rtpHeader else null
      val mediaSize = if (currentMediaHeader != null) MEDIA_HEADER_SIZE else 0
      val rtpSize = if (currentRtpHeader != null) RTP_HEADER_SIZE else 0
      // On the first chunk of a video frame this is 900 - 4 - 4 - 12 = 880 payload bytes.
      // Continuation chunks carry 896, because they have no media or RTP header.
      val chunkPayloadSize = DEFAULT_MTU - linkHeaderSize - mediaSize - rtpSize

      // Calculate exact bytes to transfer to this chunk
      val bytesToTransfer = minOf(payload.remaining(), chunkPayloadSize)
      
      // Create a slice view of exactly what belongs in this chunk
      val originalLimit = payload.limit()
      // The limit is narrowed only to take the slice, then put back, so the caller's buffer ends
      // with its original limit. Its position moves past the bytes sent, which means the caller's
      // payload is consumed once this returns.
      payload.limit(payload.position() + bytesToTransfer)
      val payloadSlice = payload.slice()
      payload.limit(originalLimit)
      
      // Advance payload position past the bytes we're using
      payload.position(payload.position() + bytesToTransfer)

      sendSingleChunk(
          channel,
          chunkVmciHeader,
          chunkWarpType,
          chunkSeq,
          chunkChunksRemaining,
          currentMediaHeader,
          currentRtpHeader,
          payloadSlice,
      )
      BLog.v(TAG, "Sent chunk ${i + 1}/$totalChunks: $bytesToTransfer bytes")
    }
  }

  /** Sends a single chunk (used by both single and multi-chunk paths). */
  private fun sendSingleChunk(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      warpType: Int,
      linkSeq: Int,
      chunksRemaining: Int,
      mediaHeader: WarpMediaHeader?,
      rtpHeader: RtpHeader?,
      payload: ByteBuffer,
  ) {
    // Calculate payload size before flip
    val payloadSize = payload.remaining()
    
    val totalSize =
        LINK_HEADER_SIZE +
            (if (mediaHeader != null) MEDIA_HEADER_SIZE else 0) +
            (if (rtpHeader != null) RTP_HEADER_SIZE else 0) +
            payloadSize

    // Allocate a direct buffer and build the headers in it directly
    val buffer = ByteBuffer.allocateDirect(totalSize)
    // The link header is single bytes, so byte order does not affect it. The media and RTP
    // encoders switch this buffer to big-endian before writing their multi-byte fields.
    buffer.order(ByteOrder.LITTLE_ENDIAN)

    // Write link header directly into output buffer
    val linkHeader = WarpLinkHeader(warpTransportHeader, warpType, linkSeq, chunksRemaining)
    linkHeader.encode(buffer)

    // Write media header
    mediaHeader?.encode(buffer)

    // Write RTP header
    rtpHeader?.encode(buffer)

    // Transfer original buffer straight into newly allocated buffer
    buffer.put(payload)

    // The preceding puts leave position at the end of the written data. Flipping sets limit to
    // that point and position to 0, so the channel sends exactly totalSize bytes.
    buffer.flip()
    channel.send(TypedBuffer(MESSAGE_TYPE_REGULAR, buffer))

    BLog.v(
        TAG,
        "Sent WARP message: vmci=0x%02x, type=0x%02x, seq=%d, chunks=%d, media=%b, rtp=%b, payload=%d bytes",
        warpTransportHeader,
        warpType,
        linkSeq,
        chunksRemaining,
        mediaHeader != null,
        rtpHeader != null,
        payloadSize,
    )
  }

  /** Sends a video frame to the sink. */
  public fun sendVideoFrame(
      channel: RemoteChannel,
      frameData: ByteBuffer,
      presentationTimeUs: Long,
      warpTransportHeader: Int,
      streamId: Int = 0x75,
      ssrc: Int = 0x12345678,
      payloadType: Int = 96,
  ) {

    // The media sequence, RTP sequence and link sequence each advance once per frame, however many
    // chunks the frame is split into.
    val mediaHeader =
        WarpMediaHeader(
            streamId = streamId,
            mediaType = WarpMediaHeader.TYPE_RTP,
            seq = mediaSeq++,
        )

    // Create a simple RTP header for the video frame
    val rtpHeader =
        RtpHeader(
            marker = true,
            payloadType = payloadType,
            seq = rtpSeq++,
            timestamp = (presentationTimeUs * 90000 / 1_000_000).toInt(), // Convert us to 90 kHz clock units
            ssrc = ssrc,
        )

    sendWarpMessage(
        channel = channel,
        warpTransportHeader = warpTransportHeader,
        warpType = LinkMessageType.VideoToSink.ordinal,
        linkSeq = linkSeq++,
        mediaHeader = mediaHeader,
        rtpHeader = rtpHeader,
        payload = frameData,
    )
  }

  /** Sends a video stream status message with smart chunking. */
  public fun sendVideoStreamStatusMessage(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      width: Int,
      height: Int,
      streamId: Int = 0x75,
      ssrc: Int = 0x12345678,
      payloadType: Int = 96,
      mimeType: String = "video/hevc",
      clockRateHz: Int = 90000,
  ) {
    val rtpId = RtpStreamIdentifier.newBuilder().setSsrc(ssrc).setPayloadType(payloadType).build()

    val rtpInfo =
        RtpStreamInfo.newBuilder()
            .setMime(mimeType)
            .setClockrateHz(clockRateHz)
            .setReceiverReportIntervalMs(3000)
            .build()

    val videoInfo =
        VideoStreamInfo.newBuilder()
            .setRtpId(rtpId)
            .setRtpInfo(rtpInfo)
            .setWidth(width)
            .setHeight(height)
            .build()

    val statusMessage =
        VideoStreamStatusMessage.newBuilder().setRequestNonce(0).setInfo(videoInfo).build()

    BLog.d(
        TAG,
        "Sending VideoStreamStatusMessage: width=$width, height=$height, " +
            "ssrc=0x${ssrc.toString(16)}, pt=$payloadType",
    )

    sendMediaStatusMessage(
        channel = channel,
        warpTransportHeader = warpTransportHeader,
        streamId = streamId,
        mediaType = WarpMediaHeader.TYPE_VIDEO_STATUS,
        payload = statusMessage.toByteArray(),
    )
  }

  /**
   * Sends a complete WARP message with automatic chunking if needed.
   *
   * Messages that fit in [DEFAULT_MTU] go out as a single chunk; larger ones are split, with the
   * media and RTP headers on the first chunk only.
   *
   * @param channel VMCI channel to send on
   * @param warpTransportHeader VMCI transport header byte to use
   * @param warpType WARP message type
   * @param linkSeq Link sequence number
   * @param mediaHeader Optional media header
   * @param rtpHeader Optional RTP header
   * @param payload Message payload
   */
  private fun sendWarpMessage(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      warpType: Int,
      linkSeq: Int,
      mediaHeader: WarpMediaHeader?,
      rtpHeader: RtpHeader?,
      payload: ByteBuffer,
  ) {
    val totalSize =
        LINK_HEADER_SIZE +
            (if (mediaHeader != null) MEDIA_HEADER_SIZE else 0) +
            (if (rtpHeader != null) RTP_HEADER_SIZE else 0) +
            payload.remaining()

    // A message that fills exactly 900 bytes still goes out as one chunk.
    if (totalSize <= DEFAULT_MTU) {
      // Single chunk - simple case
      sendSingleChunk(
          channel,
          warpTransportHeader,
          warpType,
          linkSeq,
          chunksRemaining = 0,
          mediaHeader,
          rtpHeader,
          payload,
      )
    } else {
      // Multi-chunk - need to fragment
      sendMultipleChunks(
          channel,
          warpTransportHeader,
          warpType,
          linkSeq,
          mediaHeader,
          rtpHeader,
          payload,
      )
    }
  }

  /** Parses a coordination message from payload (single chunk). */
  public fun parseCoordinationMessage(payload: ByteBuffer): CoordinationMessage? {
    // Any parse failure is logged and returns null. The payload bytes are consumed either way.
    return try {
      val payloadBytes = ByteArray(payload.remaining())
      payload.get(payloadBytes)
      CoordinationMessage.parseFrom(payloadBytes)
    } catch (e: Exception) {
      BLog.e(TAG, "Failed to parse CoordinationMessage", e)
      null
    }
  }

  /** Parses a WARP link message and returns header and payload. */
  public fun parseMessage(buffer: ByteBuffer): Pair<WarpLinkHeader, ByteBuffer>? {
    // Input shorter than 4 bytes is logged and returns null. Decoding it would throw a
    // BufferUnderflowException.
    if (buffer.remaining() < LINK_HEADER_SIZE) {
      BLog.e(TAG, "Message too short for link header: ${buffer.remaining()} bytes")
      return null
    }

    val header = WarpLinkHeader.decode(buffer)
    // The slice begins at the current position, just past the 4 header bytes. It shares content
    // with the input buffer rather than copying it.
    val payload = buffer.slice()

    return Pair(header, payload)
  }

  /**
   * Send a coordination message as a proper WARP message. This includes the link header with the
   * given VMCI transport header.
   */
  public fun sendCoordinationMessage(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      messageType: Int,
      payload: ByteArray,
  ) {
    // Build the protobuf coordination message
    val coordMessage =
        CoordinationMessage.newBuilder()
            .setType(messageType)
            .setPayload(ByteString.copyFrom(payload))
            .build()

    // A coordination message larger than 896 bytes after serialization is split across chunks with
    // the same link sequence.
    val messageBuffer = ByteBuffer.wrap(coordMessage.toByteArray())

    // Send as proper WARP message
    sendWarpMessage(
        channel = channel,
        warpTransportHeader = warpTransportHeader,
        warpType = LinkMessageType.Coordination.ordinal,
        linkSeq = linkSeq++,
        mediaHeader = null, // No media header for control messages
        rtpHeader = null, // No RTP header for control messages
        payload = messageBuffer,
    )
  }

  /** Send a media stream status message. */
  public fun sendMediaStatusMessage(
      channel: RemoteChannel,
      warpTransportHeader: Int,
      streamId: Int,
      mediaType: Int,
      payload: ByteArray,
  ) {
    // Build the media header for the stream status message
    val mediaHeader =
        WarpMediaHeader(
            streamId = streamId,
            mediaType = mediaType,
            seq = mediaSeq++,
        )

    // The payload is already the protobuf serialized message
    val payloadBuffer = ByteBuffer.wrap(payload)

    // Send as proper WARP message with media header
    sendWarpMessage(
        channel = channel,
        warpTransportHeader = warpTransportHeader,
        warpType =
            when (mediaType) {
              // mediaType 1 maps to the audio link type. Anything other than 1 or 2 is logged and
              // sent as video, while the media header still carries the original mediaType.
              WarpMediaHeader.TYPE_AUDIO_STATUS -> LinkMessageType.AudioToSink.ordinal
              WarpMediaHeader.TYPE_VIDEO_STATUS -> LinkMessageType.VideoToSink.ordinal
              else -> {
                BLog.e(TAG, "Unknown mediaType: $mediaType, defaulting to VideoToSink")
                LinkMessageType.VideoToSink.ordinal
              }
            },
        linkSeq = linkSeq++,
        mediaHeader = mediaHeader,
        rtpHeader = null, // No RTP header for control messages
        payload = payloadBuffer,
    )
  }

  /**
   * Send a photo in chunks. Splits the photo into chunks and sends them with appropriate
   * metadata.
   */
  public fun sendPhotoInChunks(
      channel: RemoteChannel,
      frameBuffer: ByteBuffer,
      warpTransportHeader: Int,
  ) {
    // Split frame into chunks
    frameBuffer.rewind()
    // Ceiling division. For example, a 2000-byte photo gives (2000 + 899) / 900 = 3 chunks of 900,
    // 900 and 200 bytes. An empty buffer gives 0 chunks and sends nothing.
    val totalChunks = (frameBuffer.remaining() + PHOTO_CHUNK_SIZE - 1) / PHOTO_CHUNK_SIZE

    BLog.d(TAG, "Sending photo in $totalChunks chunks, total size: ${frameBuffer.remaining()} bytes")

    var chunkIndex = 0

    while (frameBuffer.hasRemaining()) {
      val remaining = frameBuffer.remaining()
      val chunkSize = minOf(PHOTO_CHUNK_SIZE, remaining)
      // This uses the remaining count before slicing, so a chunk of exactly 900 final bytes is
      // still marked as the last one.
      val isLast = remaining <= PHOTO_CHUNK_SIZE

      // Slice off the next chunk
      val chunkLimit = frameBuffer.position() + chunkSize
      val originalLimit = frameBuffer.limit()
      
      frameBuffer.limit(chunkLimit)
      val chunk = frameBuffer.slice()
      frameBuffer.limit(originalLimit)
      
      // Advance position to next chunk
      frameBuffer.position(chunkLimit)

      BLog.d(
          TAG,
          "Sending photo chunk $chunkIndex/$totalChunks: size=${chunk.remaining()}, isLast=$isLast",
      )

      // Use the buffer-end message type for the last chunk, buffer message for others
      val photoMessageType =
          if (isLast) {
            MessageType.MESSAGE_TYPE_PHOTO_CAST_BUFFER_END.ordinal
          } else {
            MessageType.MESSAGE_TYPE_PHOTO_CAST_BUFFER.ordinal
          }

      val payloadBytes = ByteArray(chunk.remaining())
      chunk.get(payloadBytes)

      // Wrap photo chunk in CoordinationMessage
      val coordMessage =
          CoordinationMessage.newBuilder()
              .setType(photoMessageType)
              .setPayload(ByteString.copyFrom(payloadBytes))
              .build()
      val messageBytes = coordMessage.toByteArray()
      val messageBuffer = ByteBuffer.wrap(messageBytes)

      // Build VMCI header for this chunk (is_initial = true for all photo chunks)
      val version = WarpLinkHeader.getVersion(warpTransportHeader)
      val magic = WarpLinkHeader.getMagic(warpTransportHeader)
      // Every photo piece is sent as its own initial, unchunked link message with its own link
      // sequence.
      val photoVmciHeader =
          WarpLinkHeader.buildWarpTransportHeader(
              version = version,
              magic = magic,
              isChunked = false, // Photo chunks are self-contained
              isInitial = true, // Each chunk is independent
          )

      // The protobuf wrapper around each 900-byte chunk adds a few bytes. This can push the link
      // message past 900, in which case sendWarpMessage splits it into link chunks.
      sendWarpMessage(
          channel = channel,
          warpTransportHeader = photoVmciHeader,
          warpType = LinkMessageType.Coordination.ordinal,
          linkSeq = linkSeq++,
          mediaHeader = null,
          rtpHeader = null,
          payload = messageBuffer,
      )

      chunkIndex++
    }

    BLog.d(TAG, "Sent total $chunkIndex photo chunks")
  }

  // Test-only setters
  internal fun setLinkSeqForTesting(value: Int) {
    linkSeq = value
  }

  internal fun setMediaSeqForTesting(value: Int) {
    mediaSeq = value
  }

  internal fun setRtpSeqForTesting(value: Int) {
    rtpSeq = value
  }
}
