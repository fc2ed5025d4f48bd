package com.facebook.wearable.connectivity.iolinks

import java.nio.ByteBuffer
import kotlin.collections.ArrayDeque

/**
 * Information about any [ByteBuffer] that was in the middle of receiving or queued to be received at the time
 * of a detach.
 *
 * @property queued a [ArrayDeque] of any [ByteBuffer] that was queued to be received
 * @property received a [ArrayDeque] of any [ByteBuffer] that was in the middle of being received
 */
@Suppress("unused")
interface IOInputRollover {
    /**
     * Both queues hold the same buffer objects the link was using, so their positions and limits
     * keep the partial-read state.
     */
    val queued: ArrayDeque<ByteBuffer>
    val received: ArrayDeque<ByteBuffer>
}
