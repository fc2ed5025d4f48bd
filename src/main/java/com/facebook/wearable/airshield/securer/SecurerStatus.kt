package com.facebook.wearable.airshield.securer

/**
 * Outcome of a [StreamSecurer] or [Stream] operation; callers across the link layer see only
 * [code], 0 meaning success.
 */
enum class SecurerStatus(val code: Int) {
  /**
   * The link layer sees only these codes, so values must stay fixed and unique.
   */
  Ok(0),
  /** The key exchange has not finished, so nothing can be encrypted or decrypted yet. */
  NotReady(1),
  /** A frame could not be parsed or failed authentication. */
  InvalidFrame(2),
  /** The stream was closed by either side. */
  Closed(3),
  /** The transport refused the bytes (the send callback returned a negative value). */
  TransportError(4),
}
