package com.meta.wearable.dat.camera.internal.codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.view.Surface
import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.internal.codec.nalu.NalUnitUtil
import com.meta.wearable.dat.camera.internal.codec.types.VideoCodec
import com.meta.wearable.dat.camera.internal.codec.types.VideoFormat
import com.meta.wearable.dat.camera.internal.codec.types.VideoFrame
import java.nio.ByteBuffer

/**
 * Internal video decoder for converting video frames. Properties can be changed and are applied to
 * the decoder by calling configure().
 */
internal class VideoDecoder(private val videoFormat: VideoFormat) {
  private companion object {
    private const val TAG = "DAT:STREAM:VideoDecoder"
    private const val INVALID_SURFACE = -19
  }

  /**
   * The fault callback only flips active to false, which goes through the setter and so resets
   * frame state and deactivates the frame handler.
   */
  private var decoderData =
      DecoderData(
          false,
          renderToSurface = false,
          onDecoderFault = { active = false },
      )

  private var decoder: MediaCodec? = null
  private var frameHandler: AsyncFrameHandler? = null
  private var previewSurface: Surface? = null

  var active = false
    set(value) {
      // Repeated assignments of the same value are ignored, so activate and deactivate each run
      // once per state change.
      if (field == value) return
      field = value
      decoderData.active = value
      if (value) {
        handleActivate()
      } else {
        handleDeactivate()
      }
    }

  private val mediaFormat: MediaFormat = createMediaFormat(videoFormat)
  private var firstInputFrame = true
  private var receivedKeyframe = false
  private var preferSoftwareCodec = true
  private var cachedVideoCodec: ByteBuffer? = null
  var onFrameEnqueued: ((VideoFrame) -> Unit)? = null

  /** Configure the decoder with the most recently set properties. */
  fun configure() {
    // reset() comes first because configure() is only accepted on a codec in the uninitialized
    // state.
    decoder?.reset()
    decoder?.configure(mediaFormat, previewSurface, null, 0)
  }

  /**
   * Decode the video. This function assumes that the buffer it receives starts the beginning of the
   * video.
   *
   * @param buffer A buffer starting at the beginning of the H264/H265 video stream that needs to be
   *   decoded.
   * @param presentationTimeUs By default it is set to 0. Can be used to indicate that each buffer
   *   should have a distinct timestamp so that the original order is preserved.
   */
  fun enqueue(buffer: ByteBuffer, presentationTimeUs: Long = 0) {
    val offset = buffer.position()
    val scratch = BooleanArray(3)

    // Sized by capacity and copied from the rewound buffer, so NAL offsets found in byteArray
    // match positions in buffer.
    val tmpBuffer = ByteBuffer.allocate(buffer.capacity())
    buffer.rewind()
    tmpBuffer.put(buffer)
    tmpBuffer.flip()
    buffer.rewind()

    val byteArray = tmpBuffer.array()
    val end = buffer.limit()
    var byteIndex = NalUnitUtil.findNalUnit(byteArray, offset, end, scratch)

    var videoFrame: VideoFrame
    // Each start code found becomes its own VideoFrame carrying a full copy of the buffer and its
    // offset, so a buffer with three NAL units is queued three times.
    while (byteIndex < buffer.limit()) {

      val isH265Video = videoFormat.codec == VideoCodec.H265

      var isKeyFrame = false
      var isConfigFrame = false

      val nalUnitType =
          if (isH265Video) {
            NalUnitUtil.getH265NalUnitType(byteArray, byteIndex)
          } else {
            NalUnitUtil.getH264NalUnitType(byteArray, byteIndex)
          }

      if (isH265Video) {
        isKeyFrame = NalUnitUtil.isH265NalUnitTypeKeyFrame(nalUnitType)
        isConfigFrame = NalUnitUtil.isH265NalUnitTypeConfigFrame(nalUnitType)
      } else {
        isKeyFrame = NalUnitUtil.isH264NalUnitTypeKeyFrame(nalUnitType)
        isConfigFrame = NalUnitUtil.isH264NalUnitTypeConfigFrame(nalUnitType)
      }

      if (isConfigFrame) {
        // The whole buffer is kept, so parameter sets can be replayed ahead of the next keyframe
        // after a deactivation.
        cachedVideoCodec = cloneByteBuffer(buffer)
      } else if (isKeyFrame) {
        // A keyframe restarts an inactive decoder, and the cached config is queued first, because
        // the decoder needs parameter sets before it can decode a keyframe.
        if (!active) {
          active = true
          if (active) cachedVideoCodec?.let { enqueue(it) }
        }
        if (!receivedKeyframe) {
          receivedKeyframe = true
        }
      }

      videoFrame =
          VideoFrame(
              data = cloneByteBuffer(buffer),
              offset = byteIndex,
              isKeyFrame = isKeyFrame,
              isConfigFrame = isConfigFrame,
              presentationTimeUs = presentationTimeUs,
          )

      enqueue(videoFrame)
      // The search starts one byte past the current unit so the same start code is not found
      // again.
      byteIndex = NalUnitUtil.findNalUnit(byteArray, byteIndex + 1, end, scratch)
    }
  }

  private fun cloneByteBuffer(original: ByteBuffer): ByteBuffer {
    val clone =
        if (original.isDirect) {
          ByteBuffer.allocateDirect(original.capacity())
        } else {
          ByteBuffer.allocate(original.capacity())
        }
    // The copy covers the whole buffer from index 0, not just position to limit, because frames
    // are located by offset. The original is left rewound.
    original.rewind()
    clone.put(original)
    original.rewind()
    clone.flip()
    return clone
  }

  fun setPreviewSurface(videoSurface: Surface?) {
    previewSurface = videoSurface
  }

  /**
   * Set the preferred codec to be used when creating a codec. Can be false or true, defaults to
   * true. [WARNING] Has no effect after the codec has been created.
   */
  fun setPreferSoftwareCodec(preferSoftwareCodec: Boolean) {
    this.preferSoftwareCodec = preferSoftwareCodec
  }

  fun setRenderToSurface(renderToSurface: Boolean) {
    decoderData.renderToSurface = renderToSurface
  }

  fun getRenderToSurface(): Boolean {
    return decoderData.renderToSurface
  }

  fun getPreferSoftwareCodec(): Boolean {
    return this.preferSoftwareCodec
  }

  fun getPreviewSurface(): Surface? {
    return previewSurface
  }

  fun setOnInvalidSurface(block: (() -> Unit)?) {
    decoderData.onInvalidSurface = block
  }

  fun getOnInvalidSurface(): (() -> Unit)? {
    return decoderData.onInvalidSurface
  }

  fun setOnDecodedVideoAvailable(onDecodedVideoAvailable: VideoDecoderOnDecodedVideoAvailable?) {
    decoderData.onDecodedVideoAvailable = onDecodedVideoAvailable
  }

  fun getOnDecodedVideoAvailable(): VideoDecoderOnDecodedVideoAvailable? {
    return decoderData.onDecodedVideoAvailable
  }

  /** Creates the underlying decoder if necessary to support the state of the object. */
  fun ensureCodecsCreated() {
    if (decoder == null) {
      // Creation happens once. Later changes to preferSoftwareCodec or the format do not reach an
      // existing codec.
      setDecoder(CodecFactory.createCodec(preferSoftwareCodec, mediaFormat, videoFormat, false))
    }
  }

  private fun activateDecoder() {
    try {
      ensureCodecsCreated()

      decoder?.let {
        it.reset()
        // Callbacks have to be installed before configure() for the codec to run asynchronously.
        frameHandler?.setupDecoder()
        it.configure(mediaFormat, previewSurface, null, 0)
        it.start()
      }
    } catch (e: MediaCodec.CodecException) {
      BLog.d(
          TAG,
          if (e.errorCode == INVALID_SURFACE) "Resource was not available. Likely caused by invalid surface."
          else "Video decoder activation MediaCodec Exception!",
          e,
      )
      // Any CodecException reaches onInvalidSurface, not only INVALID_SURFACE, so the owner can
      // supply a new surface.
      decoderData.onInvalidSurface?.invoke()
    } catch (e: Throwable) {
      BLog.d(TAG, "Video decoder activation Exception!", e)
    }
  }

  private fun enqueue(videoFrame: VideoFrame) {
    if (!active) {
      return
    }

    // Non-config frames are dropped until a keyframe arrives after activation, because the decoder
    // cannot start from a delta frame.
    if (!videoFrame.isConfigFrame) {
      if (!receivedKeyframe) {
        return
      }
    }

    // The codec is started lazily on the first accepted frame after each activation.
    if (firstInputFrame) {
      firstInputFrame = false
      activateDecoder()
    }

    onFrameEnqueued?.invoke(videoFrame)
    frameHandler?.enqueue(videoFrame)
  }

  private fun handleActivate() {
    resetFrameInfo()
    if (frameHandler?.activate() != true) {
      // Writing active from inside its own setter re-enters it, which runs handleDeactivate when
      // the frame handler could not activate or does not exist.
      active = false
    }
  }

  private fun handleDeactivate() {
    resetFrameInfo()
    frameHandler?.deactivate()
  }

  private fun resetFrameInfo() {
    firstInputFrame = true
    receivedKeyframe = false
  }

  fun release() {
    // Deactivating first stops the frame handler before the codec is released.
    active = false
    decoder?.release()
  }

  private fun setDecoder(value: MediaCodec?) {
    decoder = value
    // The handler is bound to this codec instance and shares decoderData, so callbacks see the
    // current flags.
    frameHandler = value?.let { AsyncFrameHandler(it, decoderData) }
  }

  private fun createMediaFormat(videoFormat: VideoFormat): MediaFormat {
    return MediaFormat.createVideoFormat(
        videoFormat.codec.type,
        videoFormat.width,
        videoFormat.height,
    ) // H264/H265
      .apply {
        setInteger(MediaFormat.KEY_FRAME_RATE, videoFormat.frameRate) // frame per second
        setInteger(
            MediaFormat.KEY_I_FRAME_INTERVAL,
            videoFormat.iFrameInterval,
        ) // One keyframe every N seconds
        setInteger(MediaFormat.KEY_BIT_RATE, videoFormat.bitRate)
        setInteger(MediaFormat.KEY_COLOR_FORMAT, videoFormat.colorFormat)
      }
  }
}
