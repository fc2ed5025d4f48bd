package com.meta.wearable.dat.camera.internal.codec

import java.nio.ByteBuffer

/** Data class which holds information about the decoder's current state */
internal data class DecoderData(
    var active: Boolean,
    var renderToSurface: Boolean,
    var onInvalidSurface: (() -> Unit)? = null,
    var onDecodedVideoAvailable: VideoDecoderOnDecodedVideoAvailable? = null,
    var onDecoderFault: () -> Unit, // Generically pass up an error when something happens with decoder
)
