package com.meta.wearable.acdc.sdk.device.common

import com.facebook.wearable.connectivity.iolinks.pipeline.IOLinkPipeline
import com.facebook.wearable.datax.Error
import java.nio.ByteBuffer

/**
 * The transport of a DataX connection over [pipeline]: each frame's header and data leave as one
 * piece. Fails while no link is attached for output.
 */
internal fun preambleConnectionReceiver(pipeline: IOLinkPipeline): (ByteBuffer, ByteBuffer) -> Error =
    { header, data -> if (pipeline.send(header, data)) Error.Ok else Error.InternalError }
