/*
 * Describes an audio encoding setup (codec, profile, sample rate, bit rate, channel count) and
 * offers a default.
 */
package com.meta.wearable.dat.camera.internal.codec.types

/** Audio format configuration. */
internal data class AudioFormat(
    val codec: AudioCodec,
    val codecProfile: AudioCodecProfile,
    val sampleRate: Int,
    val bitRate: Int,
    val channelCount: Int
) {
  companion object {
    /**
     * Each read builds a new instance: AAC HE, 44100 sample rate, 96000 bit rate, two channels.
     */
    val defaultFormat: AudioFormat
      get() =
          AudioFormat(
              AudioCodec.AAC,
              AudioCodecProfile.AAC_HE,
              44100,
              96000,
              2)
  }
}
