/*
 * Allocates direct ByteBuffers set up for a link's input or output side.
 */
@file:JvmName("IOLinkBufferModeKt")

package com.facebook.wearable.connectivity.iolinks

import java.nio.ByteBuffer

fun ioLinkBuffer(capacity: Int, mode: IOLinkBufferMode): ByteBuffer =
    ByteBuffer.allocateDirect(capacity).apply {
        limit(when (mode) {
            // Position and limit are 0, so nothing is readable yet.
            IOLinkBufferMode.INPUT -> 0
            IOLinkBufferMode.OUTPUT -> capacity()
        })
    }
