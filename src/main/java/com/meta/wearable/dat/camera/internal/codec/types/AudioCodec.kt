/*
 * Enumerates audio codecs, each paired with its MIME type string.
 */
package com.meta.wearable.dat.camera.internal.codec.types

internal enum class AudioCodec(val type: String) {
  AAC("audio/mp4a-latm")
}
