package com.facebook.wearable.connectivity.iolinks

import java.nio.ByteBuffer

/** A [LinkTransformer] that passes the bytes through unchanged. */
class NoopLinkTransformer : LinkTransformer {
  /**
   * Returns the same buffer, not a copy, so position and limit are shared with the caller.
   */
  override fun transform(buffer: ByteBuffer): ByteBuffer = buffer
}
