/*
 * Picks and creates a MediaCodec for a format's MIME type. It scans the codec list from a
 * swappable provider and skips codecs of the wrong direction, deny-listed names and, when asked,
 * hardware codecs. It returns the first codec whose supported types match. If nothing matches, it
 * falls back to the platform's default codec for the type, and returns null if that fails too. The
 * provider is shared object state and stays in place until resetCodecListProvider restores it.
 */
package com.meta.wearable.dat.camera.internal.codec

import android.media.MediaCodec
import android.media.MediaCodecList
import android.media.MediaFormat
import androidx.annotation.VisibleForTesting
import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.internal.codec.types.VideoFormat
import java.io.IOException

/** Factory for creating media codec which have correct codec types. */
internal object CodecFactory {

  // Codecs known to work and codecs known to be broken
  private object CodecCompatibilityList {
    val WORKING_CODECS = arrayListOf("c2.exynos.hevc.decoder", "c2.qti.hevc.decoder", "c2.android.hevc.decoder")
    /**
     * Names here are skipped by the scan in createCodec, though the type-based fallback does not
     * consult this list.
     */
    val BROKEN_CODECS = arrayListOf("OMX.Exynos.hevc.dec", "c2.mtk.hevc.decoder")
  }

  private const val TAG = "DAT:STREAM:CodecFactory"

  /**
   * The default reads MediaCodecList.ALL_CODECS, and tests swap it through
   * setCodecListProviderForTesting.
   */
  private var codecListProvider: MediaCodecListProvider = object : MediaCodecListProvider {
    override fun getCodecInfos() = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
  }

  // Intersect allowed codec names with available codecs
  fun createCodec(
      preferSoftwareCodec: Boolean,
      mediaFormat: MediaFormat,
      videoFormat: VideoFormat,
      isEncoder: Boolean,
  ): MediaCodec? {
    // Provider order is kept, so the first eligible codec in that order wins.
    val codecList =
        codecListProvider
            .getCodecInfos()
            .toMutableList()

    val availableNames = codecList.map { it.name }
    val allowedAndAvailable = availableNames.intersect(CodecCompatibilityList.WORKING_CODECS.toSet())

    for (codecInfo in codecList) {
      // This filters the given list and returns optimal components to work with
      if (codecInfo.isEncoder == isEncoder &&
          !(CodecCompatibilityList.BROKEN_CODECS.contains(codecInfo.name))) {
        // With preferSoftwareCodec set, this scan never picks a hardware codec, but the fallback
        // below may still return one.
        if (preferSoftwareCodec && !codecInfo.isSoftwareOnly) {
          continue
        }

        val mimeTypes = codecInfo.supportedTypes
        for (mimeType in mimeTypes) {
          // The match ignores case; without KEY_MIME, getString gives null, nothing matches, and
          // control reaches the fallback.
          if (mimeType.equals(mediaFormat.getString(MediaFormat.KEY_MIME), ignoreCase = true)) {
            // A failed creation is swallowed and the scan moves on to the next type or codec.
            try {
              return MediaCodec.createByCodecName(codecInfo.name)
            } catch (e: Exception) {
              // Codec creation failed, continue to next codec
            }
          }
        }
      }
    }

    try {
      // Without KEY_MIME, the type comes from videoFormat.codec.type.
      return if (isEncoder) {
        MediaCodec.createEncoderByType(mediaFormat.getString(MediaFormat.KEY_MIME) ?: videoFormat.codec.type)
      } else {
        MediaCodec.createDecoderByType(mediaFormat.getString(MediaFormat.KEY_MIME) ?: videoFormat.codec.type)
      }
    } catch (e: IllegalArgumentException) {
      BLog.d(
          TAG,
          "Mime type invalid! Unable to create ${if (isEncoder) "encoder" else "decoder"}",
          e,
      )
      return null
    } catch (e: IOException) {
      BLog.d(
          TAG,
          "Error creating ${if (isEncoder) "encoder" else "decoder"}!",
          e,
      )
      return null
    }
  }

  @VisibleForTesting
  internal fun resetCodecListProvider() {
    codecListProvider = object : MediaCodecListProvider {
      override fun getCodecInfos() = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
    }
  }

  @VisibleForTesting
  internal fun setCodecListProviderForTesting(provider: MediaCodecListProvider) {
    this.codecListProvider = provider
  }
}
