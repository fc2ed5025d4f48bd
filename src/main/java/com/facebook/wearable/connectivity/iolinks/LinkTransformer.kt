package com.facebook.wearable.connectivity.iolinks

import java.nio.ByteBuffer

/**
 * Rewrites the bytes passing one way through a link (for example a framing or encryption layer).
 */
interface LinkTransformer {
  /** @throws java.io.IOException when the bytes can't be transformed (e.g. fail authentication) */
  fun transform(buffer: ByteBuffer): ByteBuffer
}
