package com.meta.wearable.dat.camera.internal.codec

import java.nio.ByteBuffer

/**
 * Receives a decoded frame: its bytes, the decoder's output width and height (null when the output
 * format does not give them) and its presentation time.
 */
internal typealias VideoDecoderOnDecodedVideoAvailable =
    (buffer: ByteBuffer, width: Int?, height: Int?, presentationTimeUs: Long) -> Unit
