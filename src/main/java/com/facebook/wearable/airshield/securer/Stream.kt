package com.facebook.wearable.airshield.securer

import java.nio.ByteBuffer
import java.util.UUID

/**
 * The encrypted stream a [StreamSecurer] hands out once its key exchange is done.
 *
 * [send] encrypts the remaining bytes of a buffer into one frame; frames from the peer are
 * decrypted and given to the callback set with [setOnReceived].
 */
class Stream internal constructor(
    private val securer: StreamSecurer,
    /** Id of the frames this side sends. */
    val txUUID: UUID,
    /** Id of the frames the peer sends. */
    val rxUUID: UUID,
) {
  /**
   * Volatile, so a callback set on any thread is seen by the thread that handles received frames.
   */
  @Volatile internal var onReceived: ((ByteBuffer) -> Unit)? = null

  /**
   * Gives Closed after close and NotReady while no send key exists, without sending anything.
   */
  fun send(buffer: ByteBuffer): SecurerStatus = securer.sendEncrypted(buffer)

  fun setOnReceived(callback: ((ByteBuffer) -> Unit)?) {
    onReceived = callback
  }
}
