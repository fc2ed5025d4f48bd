package com.meta.wearable.dat.camera.internal.codec.types

/** Audio codec profile. */
internal enum class AudioCodecProfile {
  /**
   * Profile choice is separate from the MIME type in AudioCodec.
   */
  AAC_LC,
  AAC_HE
}
