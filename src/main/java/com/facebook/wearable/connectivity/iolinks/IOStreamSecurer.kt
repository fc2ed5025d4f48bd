package com.facebook.wearable.connectivity.iolinks

import java.nio.ByteBuffer

/**
 * The raw side of a secured link: bytes read from the transport go to [receiveData], and the
 * securer writes its frames through the send callback.
 */
interface IOStreamSecurer {
  /** Handles every complete frame in [inputBuffer]; @return 0 on success, else an error code */
  fun receiveData(inputBuffer: ByteBuffer): Int

  /**
   * Unlike receiveData, this returns no status code.
   */
  fun receiveSingleFrame(inputBuffer: ByteBuffer)

  /** The callback returns the number of bytes written, negative on failure. */
  fun setOnSendCallback(callback: (ByteBuffer) -> Int)
}
