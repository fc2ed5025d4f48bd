package com.meta.wearable.dat.mockdevice.internal.services.mediastream

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import com.facebook.debug.log.BLog
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import java.nio.ByteBuffer

/**
 * Provides video frame data from media URIs. Supports both HEVC (H.265) and AVC (H.264) video
 * formats.
 */
class MediaStreamProvider {

  /** Contains video frame data and metadata for streaming. */
  @DataClassGenerate(equalsHashCode = Mode.OMIT, toString_uniqueJvmName = Mode.OMIT)
  data class MediaStreamData(
      val mimeType: String,
      val frames: List<ByteBuffer>,
      val configFrame: ByteBuffer,
  )

  /**
   * Extracts Config frames from MediaFormat for video decoder initialization. This goes beyond just
   * CSD-0.
   */
  private fun extractConfigFrames(format: MediaFormat, mimeType: String): ByteBuffer {
    // Determine which keys to look for based on MIME Type.
    val keys =
        when (mimeType) {
          // Every key missing from the format is skipped, so the config frame holds only the NAL
          // units present.
          MediaFormat.MIMETYPE_VIDEO_HEVC -> H265_NAL_KEYS
          MediaFormat.MIMETYPE_VIDEO_AVC -> H264_NAL_KEYS
          else -> emptyList()
        }

    // Collect all available NAL units into a list.
    val nalBuffers = buildList {
      for (key in keys) {
        val buffer = format.getByteBuffer(key)
        if (buffer != null) {
          BLog.d(TAG, "Found CSD key: $key, size: ${buffer.remaining()} bytes")

          // Slice to avoid position conflicts.
          buffer.rewind()
          // rewind() moves the shared buffer to 0 before slicing, so the slice covers the whole
          // CSD entry. The slice has its own position, so the put() below never moves the buffer
          // held by the format.
          add(buffer.slice())
        }
      }
    }

    // Calculate total size needed.
    val totalSize = nalBuffers.sumOf { NAL_START_CODE.size + it.remaining() }

    /**
     * Each entry adds 4 start-code bytes. For example, AVC csd-0 of 20 bytes and csd-1 of 8 bytes
     * give 4+20+4+8 = 36 bytes.
     */
    val result = ByteBuffer.allocate(totalSize)

    // Assemble the final ByteBuffer with start codes.
    nalBuffers.forEach { buffer ->
      result.put(NAL_START_CODE)
      result.put(buffer)
    }

    /**
     * flip() sets the limit to the bytes written and the position to 0, so readers see only the
     * assembled data. With no CSD keys, or an unlisted MIME type, the result is empty.
     */
    result.flip()

    BLog.d(TAG, "Created config frame: ${result.remaining()} bytes")
    return result
  }

  /**
   * Extracts video frames from a MediaExtractor. Handles the extraction of individual video frames
   * including config frame processing.
   */
  private fun extractFramesFromExtractor(extractor: MediaExtractor): MediaStreamData? {
    val frames = mutableListOf<ByteBuffer>()

    try {
      BLog.d(TAG, "Extracting frames")

      val videoTrackInfo =
          getVideoTrack(extractor)
              ?: run {
                BLog.e(TAG, "No video track found in video file")
                return null
              }

      val (trackIndex, videoFormat, mimeType) = videoTrackInfo

      if (!SUPPORTED_MIME_TYPES.contains(mimeType)) {
        BLog.e(TAG, "Video track type is not supported, found: $mimeType")
        return null
      }

      // Extract Config frames for proper decoder initialization.
      val configFrame = extractConfigFrames(videoFormat, mimeType)

      // The track is selected only after the config frame is built, since that step reads only the
      // format. Only this track's samples are read below.
      extractor.selectTrack(trackIndex)

      var frameCount = 0

      // Copy all video frames into the frame list.
      while (true) {
        val sampleSize = extractor.sampleSize
        if (sampleSize < 0) {
          BLog.d(TAG, "Reached end of video stream")
          break
        }

        // Oversized samples are skipped, not read, so the frame list can have gaps in it. If the
        // extractor cannot advance past such a sample, extraction stops.
        if (sampleSize > MAX_FRAME_SIZE) {
          BLog.w(TAG, "Frame size too large: $sampleSize bytes, skipping")
          if (!extractor.advance()) {
            break
          }
          continue
        }

        // One buffer is allocated per frame, and all frames are kept in memory together. The whole
        // clip's samples end up on the heap, up to MAX_FRAME_SIZE each.
        val buffer = ByteBuffer.allocate(sampleSize.toInt())
        val bytesRead = extractor.readSampleData(buffer, 0)
        if (bytesRead < 0) {
          BLog.w(TAG, "No more data available")
          break
        }

        val sampleTime = extractor.sampleTime
        val sampleFlags = extractor.sampleFlags

        // The buffer is written directly with offset 0, and its position is not moved by the read.
        // The limit is set from bytesRead, and the slice is taken from 0.
        buffer.limit(bytesRead)
        buffer.rewind()
        frames.add(buffer.slice())
        frameCount++

        val isKeyFrame = (sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC) != 0
        BLog.d(
            TAG,
            "Extracted frame $frameCount: ${buffer.remaining()} bytes, " +
                "time: ${sampleTime}us, keyFrame: $isKeyFrame",
        )

        if (!extractor.advance()) {
          BLog.d(TAG, "No more samples available")
          break
        }
      }

      BLog.d(TAG, "Successfully extracted $frameCount video frames")
      return MediaStreamData(mimeType, frames, configFrame)
    } catch (e: Exception) {
      BLog.e(TAG, "Error extracting frames: ${e.message}", e)
      return null
    }
  }

  /** Finds and returns the first video track in the media. */
  private fun getVideoTrack(extractor: MediaExtractor): Triple<Int, MediaFormat, String>? =
      (0 until extractor.trackCount).firstNotNullOfOrNull { index ->
        extractor.getTrackFormat(index).let { format ->
          val mimeType = format.getString(MediaFormat.KEY_MIME)
          // Only the first track whose MIME type starts with "video/" is chosen. A later supported
          // track is never considered when the first one is unsupported.
          if (mimeType?.startsWith("video/") == true) {
            BLog.d(TAG, "Found video track $index with MIME type: $mimeType")
            Triple(index, format, mimeType)
          } else {
            null
          }
        }
      }

  /** Provides video frame data from a video URI. */
  @SuppressLint("Recycle")
  fun provideVideoFrameData(context: Context, uri: Uri): MediaStreamData? {
    BLog.d(TAG, "Processing video from URI: $uri")

    val extractor = MediaExtractor()
    try {
      extractor.setDataSource(context, uri, null)

      return extractFramesFromExtractor(extractor)
    } catch (e: Exception) {
      BLog.e(TAG, "Error extracting frames from URI: ${e.message}", e)
      return null
    } finally {
      // This runs on every path, including an early null return, so the extractor is always
      // released. The returned buffers are heap copies and do not depend on it.
      extractor.release()
    }
  }

  companion object {
    const val TAG = "MediaStreamProvider"

    // List Of Supported MIME Types.
    private val SUPPORTED_MIME_TYPES =
        listOf(MediaFormat.MIMETYPE_VIDEO_HEVC, MediaFormat.MIMETYPE_VIDEO_AVC)

    // Frame Size Limit.
    private const val MAX_FRAME_SIZE = 10 * 1024 * 1024 // 10MB

    // NAL unit start code for prepending to config frames.
    private val NAL_START_CODE = byteArrayOf(0x00, 0x00, 0x00, 0x01)

    // List Of Keys of HEVC NAL unit.
    private val H265_NAL_KEYS = listOf("csd-0", "csd-1", "csd-2")

    // List Of Keys of AVC/H264 NAL unit.
    private val H264_NAL_KEYS = listOf("csd-0", "csd-1")
  }
}
