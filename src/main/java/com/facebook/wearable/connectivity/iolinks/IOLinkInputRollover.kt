package com.facebook.wearable.connectivity.iolinks

import java.nio.ByteBuffer
import kotlin.collections.ArrayDeque

/**
 * An implementation of [IOInputRollover] with information about any [ByteBuffer] that was in the middle of receiving or queued to be received at the time
 * of a detach.
 *
 * @property queued a [ArrayDeque] of any [ByteBuffer] that was queued to be received
 * @property received a [ArrayDeque] of any [ByteBuffer] that was in the middle of being received
 */
@Suppress("unused")
class IOLinkInputRollover(
    override val queued: ArrayDeque<ByteBuffer>,
    override val received: ArrayDeque<ByteBuffer>,
) : IOInputRollover {
    /**
     * Prints the deques, which delegate to each buffer's own toString. These show position, limit
     * and capacity, not the contents.
     */
    override fun toString(): String = "IOLinkInputRollover(queued=$queued, received=$received)"
}
