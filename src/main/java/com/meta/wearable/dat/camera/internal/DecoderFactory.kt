/*
 * Declares two creation methods, one for video decoders and one for audio decoders, each taking
 * the format the decoder is built for.
 */
package com.meta.wearable.dat.camera.internal

import com.meta.wearable.dat.camera.internal.codec.AudioDecoder
import com.meta.wearable.dat.camera.internal.codec.VideoDecoder
import com.meta.wearable.dat.camera.internal.codec.types.AudioFormat
import com.meta.wearable.dat.camera.internal.codec.types.VideoFormat

/** Factory for creating internal codec implementations. */
internal interface DecoderFactory {
  fun createVideoDecoder(format: VideoFormat): VideoDecoder

  fun createAudioDecoder(format: AudioFormat): AudioDecoder
}
