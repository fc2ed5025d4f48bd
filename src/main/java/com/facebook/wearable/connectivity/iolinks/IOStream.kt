package com.facebook.wearable.connectivity.iolinks

import java.nio.ByteBuffer

/**
 * The secured side of a link: plain bytes go in through [send] and come out of the peer's
 * received callback.
 */
interface IOStream {
  /** @return 0 on success, else the securer's error code */
  fun send(inputBuffer: ByteBuffer): Int

  fun setOnReceivedCallback(callback: (ByteBuffer) -> Unit)
}
