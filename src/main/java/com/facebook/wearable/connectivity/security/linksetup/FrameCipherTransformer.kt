package com.facebook.wearable.connectivity.security.linksetup

import com.facebook.wearable.connectivity.iolinks.LinkTransformer
import java.io.IOException
import java.nio.ByteBuffer
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The AES-256-GCM layer link setup puts on a link. Sealing turns each piece into one frame,
 * i32 length | ciphertext and tag; opening takes any chunks and returns the plain bytes of the
 * frames they complete. The nonce is the agreed IV with the frame counter (from base) in its last
 * eight bytes.
 */
internal class FrameCipherTransformer(
    private val key: ByteArray,
    private val iv: ByteArray,
    base: Long,
    private val seal: Boolean,
) : LinkTransformer {
  /**
   * Each transformer counts its own direction from base, and every sealed or opened frame uses the
   * next value. Both peers must therefore process the frames of a direction in the same order,
   * starting from the same base.
   */
  private var counter = base
  private var pending = ByteBuffer.allocate(0)

  @Synchronized
  override fun transform(buffer: ByteBuffer): ByteBuffer = if (seal) seal(buffer) else open(buffer)

  private fun seal(buffer: ByteBuffer): ByteBuffer {
    val plain = ByteArray(buffer.remaining()).also { buffer.get(it) }
    val sealed = cipher(Cipher.ENCRYPT_MODE).doFinal(plain)
    // With a 128-bit tag, 10 plain bytes seal to 26 bytes, which gives a 30-byte frame.
    return ByteBuffer.allocate(4 + sealed.size).putInt(sealed.size).put(sealed).flip() as ByteBuffer
  }

  private fun open(buffer: ByteBuffer): ByteBuffer {
    pending =
        ByteBuffer.allocate(pending.remaining() + buffer.remaining()).put(pending).put(buffer).flip()
            as ByteBuffer
    val out = java.io.ByteArrayOutputStream()
    // The loop stops when fewer than 4 bytes remain or a frame body is incomplete, and the rest
    // waits for the next chunk. A chunk that completes no frame returns an empty buffer.
    while (pending.remaining() >= 4 && pending.remaining() >= 4 + pending.getInt(pending.position())) {
      val sealed = ByteArray(pending.int).also { pending.get(it) }
      try {
        out.write(cipher(Cipher.DECRYPT_MODE).doFinal(sealed))
      } catch (e: AEADBadTagException) {
        // The counter has already advanced for the failed frame.
        throw IOException("link frame failed authentication", e)
      }
    }
    return ByteBuffer.wrap(out.toByteArray())
  }

  private fun cipher(mode: Int): Cipher {
    // copyOf(12) pads or truncates the IV to the 12-byte GCM nonce.
    val nonce = iv.copyOf(12)
    val count = counter++
    for (i in 0 until 8) {
      // The counter is XORed big-endian into nonce bytes 4 to 11; for example, counter 1 flips
      // only the lowest bit of byte 11.
      nonce[4 + i] = (nonce[4 + i].toInt() xor (count ushr (56 - 8 * i)).toInt()).toByte()
    }
    return Cipher.getInstance("AES/GCM/NoPadding").apply {
      init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
    }
  }
}
