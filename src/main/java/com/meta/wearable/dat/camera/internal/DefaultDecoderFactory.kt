/*
 * Implements DecoderFactory by constructing a VideoDecoder or AudioDecoder directly from the
 * requested format, with no caching or extra setup.
 */
package com.meta.wearable.dat.camera.internal

import com.meta.wearable.dat.camera.internal.codec.AudioDecoder
import com.meta.wearable.dat.camera.internal.codec.VideoDecoder
import com.meta.wearable.dat.camera.internal.codec.types.AudioFormat
import com.meta.wearable.dat.camera.internal.codec.types.VideoFormat

/** Default decoder factory that creates actual codec implementations. */
internal class DefaultDecoderFactory : DecoderFactory {

  /**
   * Each call returns a separate decoder instance.
   */
  override fun createVideoDecoder(format: VideoFormat): VideoDecoder = VideoDecoder(format)

  override fun createAudioDecoder(format: AudioFormat): AudioDecoder = AudioDecoder(format)
}
