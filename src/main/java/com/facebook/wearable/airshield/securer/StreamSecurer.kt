package com.facebook.wearable.airshield.securer

import java.nio.ByteBuffer
import java.security.KeyPair
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Secures a byte stream over a raw transport.
 *
 * Each side sends a HELLO frame with its stream id and an ephemeral ECDH secp256r1 public key.
 * Once both are known, HKDF-SHA256 over the shared secret yields one AES-256-GCM key and one
 * challenge per direction; the side whose public key sorts lower takes the first of each pair.
 * From then on [Stream.send] sends DATA frames, sealed with a per-direction frame counter as IV
 * and the frame header as associated data.
 *
 * Frames: u8 kind | i32 payload length | payload.
 */
class StreamSecurer {
  /**
   * Null until initialize(); start() and receiveHello() refuse to run without it.
   */
  private var keyPair: KeyPair? = null
  private var onSend: ((ByteBuffer) -> Int)? = null
  @Volatile private var onPreambleReady: (() -> Unit)? = null
  @Volatile private var onStreamReady: ((Stream) -> Unit)? = null
  @Volatile private var onStreamClosed: (() -> Unit)? = null
  @Volatile private var stream: Stream? = null
  private var txKey: SecretKeySpec? = null
  private var rxKey: SecretKeySpec? = null
  /**
   * Atomic, so every DATA frame sent gets its own counter value and so its own IV.
   */
  private val txCounter = AtomicLong()
  /**
   * Moves once per DATA frame received, in step with the peer's txCounter; both start at 0 after
   * initialize().
   */
  private var rxCounter = 0L
  @Volatile private var closed = false

  /** True when the secured stream may move to another link; set by [initialize]. */
  var isLinkSwitchingEnabled: Boolean = false
    private set

  /** Id of this side's frames, new for every [initialize]. */
  var txUUID: UUID = UUID.randomUUID()
    private set

  /** Id of the peer's frames, known once its HELLO arrived. */
  var rxUUID: UUID? = null
    private set

  /** Challenge for this side's direction, known once the key exchange is done. */
  var txChallenge: ByteArray? = null
    private set

  /** Challenge for the peer's direction, known once the key exchange is done. */
  var rxChallenge: ByteArray? = null
    private set

  /** Starts over with a fresh ephemeral key and stream id. */
  @Synchronized
  fun initialize(secureLinkLayerV2: Boolean, isProxyMode: Boolean) {
    keyPair =
EcdhKeys.generate()
    // Link switching needs the V2 layer and is always off in proxy mode.
    isLinkSwitchingEnabled = secureLinkLayerV2 && !isProxyMode
    txUUID = UUID.randomUUID()
    rxUUID = null
    txKey = null
    rxKey = null
    txChallenge = null
    rxChallenge = null
    txCounter.set(0)
    rxCounter = 0
    stream = null
    closed = false
  }

  /** Sends this side's HELLO; [onPreambleReady] fires once the transport took it. */
  fun start(): SecurerStatus {
    val keys = keyPair ?: return SecurerStatus.NotReady
    // HELLO payload is 16 bytes of stream id, most significant half first, then the encoded public
    // key; receiveHello() accepts only exactly this size.
    val hello =
        ByteBuffer.allocate(16 + EcdhKeys.PUBLIC_KEY_SIZE)
            .putLong(txUUID.mostSignificantBits)
            .putLong(txUUID.leastSignificantBits)
            .put(EcdhKeys.encode(keys))
    hello.flip()
    val status = sendFrame(HELLO, hello)
    // The callback fires only if onSend returned a non-negative value.
    if (status == SecurerStatus.Ok) onPreambleReady?.invoke()
    return status
  }

  fun setOnSend(callback: ((ByteBuffer) -> Int)?) {
    onSend = callback
  }

  fun setOnPreambleReady(callback: (() -> Unit)?) {
    onPreambleReady = callback
  }

  fun setOnStreamReady(callback: ((Stream) -> Unit)?) {
    onStreamReady = callback
  }

  fun setOnStreamClosed(callback: (() -> Unit)?) {
    onStreamClosed = callback
  }

  /** Sends a CLOSE frame and stops the stream. */
  fun close() {
    // At most one CLOSE goes out; a second close() only repeats markClosed(), which is a no-op by
    // then.
    if (!closed) sendFrame(CLOSE, ByteBuffer.allocate(0))
    markClosed()
  }

  /**
   * Handles every complete frame from the position of [inputBuffer]; an incomplete tail is left
   * unread for the next call.
   */
  fun receiveData(inputBuffer: ByteBuffer): SecurerStatus {
    var status = SecurerStatus.Ok
    // Stops at the first status that is not Ok. Frames after a NotReady or Closed frame stay
    // unread in the buffer.
    while (status == SecurerStatus.Ok && hasFrame(inputBuffer)) {
      status = handleFrame(inputBuffer)
    }
    return status
  }

  /** Handles one frame if [inputBuffer] holds a complete one. */
  fun receiveSingleFrame(inputBuffer: ByteBuffer) {
    if (hasFrame(inputBuffer)) handleFrame(inputBuffer)
  }

  internal fun sendEncrypted(buffer: ByteBuffer): SecurerStatus {
    if (closed) return SecurerStatus.Closed
    val key = txKey ?: return SecurerStatus.NotReady
    val plain = ByteArray(buffer.remaining()).also { buffer.get(it) }
    // The counter is taken and the frame sent under one lock, so frames reach the transport in
    // counter order; the peer decrypts with its own counter and would reject them out of order.
    synchronized(this) {
      val cipher = Cipher.getInstance(AES_GCM)
      // The header length includes the 16-byte tag. For example, 100 bytes of plaintext give
      // length 116 and a 121-byte frame.
      val header = header(DATA, plain.size + TAG_SIZE)
      cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_SIZE * 8, iv(txCounter.getAndIncrement())))
      // Binding the header as associated data makes any change to the kind or length fail
      // authentication.
      cipher.updateAAD(header)
      return send(ByteBuffer.wrap(header + cipher.doFinal(plain)))
    }
  }

  private fun hasFrame(buffer: ByteBuffer): Boolean =
      buffer.remaining() >= HEADER_SIZE &&
          buffer.getInt(buffer.position() + 1).let { it < 0 || buffer.remaining() - HEADER_SIZE >= it }

  private fun handleFrame(buffer: ByteBuffer): SecurerStatus {
    val header = ByteArray(HEADER_SIZE).also { buffer.get(it) }
    val length = ByteBuffer.wrap(header, 1, 4).int
    if (length < 0) return SecurerStatus.InvalidFrame.also { markClosed() }
    // The payload is consumed before the closed check, so a closed securer still moves past each
    // whole frame.
    val payload = ByteArray(length).also { buffer.get(it) }
    if (closed) return SecurerStatus.Closed
    return when (header[0]) {
      HELLO -> receiveHello(payload)
      DATA -> receiveEncrypted(header, payload)
      CLOSE -> SecurerStatus.Closed.also { markClosed() }
      else -> SecurerStatus.InvalidFrame.also { markClosed() }
    }
  }

  private fun receiveHello(payload: ByteArray): SecurerStatus {
    val keys = keyPair
    if (keys == null || payload.size != 16 + EcdhKeys.PUBLIC_KEY_SIZE) {
      markClosed()
      return SecurerStatus.InvalidFrame
    }
    val hello = ByteBuffer.wrap(payload)
    // The two halves are read in the order start() wrote them.
    val peerUUID = UUID(hello.long, hello.long)
    val peerKey = payload.copyOfRange(16, payload.size)
    val ownKey = EcdhKeys.encode(keys)
    val secret =
        try {
          EcdhKeys.sharedSecret(keys, peerKey)
        } catch (e: Exception) {
          markClosed()
          return SecurerStatus.InvalidFrame
        }
    // Both sides compare the same two keys, so they agree which key is low. The low side sends
    // with the first key and challenge, which the high side receives with.
    val lowFirst = compare(ownKey, peerKey) < 0
    val (low, high) = if (lowFirst) ownKey to peerKey else peerKey to ownKey
    // The salt is low key then high key, identical on both sides. The 128 bytes split into two
    // 32-byte AES-256 keys and two 32-byte challenges.
    val okm = EcdhKeys.hkdf(secret, salt = low + high, info = INFO, length = 128)
    val lowKey = okm.copyOfRange(0, 32)
    val highKey = okm.copyOfRange(32, 64)
    val lowChallenge = okm.copyOfRange(64, 96)
    val highChallenge = okm.copyOfRange(96, 128)
    val secured: Stream
    synchronized(this) {
      txKey = SecretKeySpec(if (lowFirst) lowKey else highKey, "AES")
      rxKey = SecretKeySpec(if (lowFirst) highKey else lowKey, "AES")
      txChallenge = if (lowFirst) lowChallenge else highChallenge
      rxChallenge = if (lowFirst) highChallenge else lowChallenge
      rxUUID = peerUUID
      secured = Stream(this, txUUID, peerUUID)
      stream = secured
    }
    // Called outside the lock, after the challenges and stream are set.
    onStreamReady?.invoke(secured)
    return SecurerStatus.Ok
  }

  private fun receiveEncrypted(header: ByteArray, payload: ByteArray): SecurerStatus {
    // A DATA frame before HELLO is consumed but not decrypted, and receiveData() stops there.
    val key = rxKey ?: return SecurerStatus.NotReady
    val plain =
        try {
          Cipher.getInstance(AES_GCM).run {
            init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_SIZE * 8, iv(rxCounter++)))
            updateAAD(header)
            doFinal(payload)
          }
        } catch (e: Exception) {
          // A frame that fails authentication means the keys disagree or the bytes were altered:
          // the stream can't be trusted any further.
          markClosed()
          return SecurerStatus.InvalidFrame
        }
    // Dropped when there is no stream or it has no receiver yet.
    stream?.onReceived?.invoke(ByteBuffer.wrap(plain))
    return SecurerStatus.Ok
  }

  private fun sendFrame(kind: Byte, payload: ByteBuffer): SecurerStatus {
    val frame = ByteBuffer.allocate(HEADER_SIZE + payload.remaining())
    frame.put(header(kind, payload.remaining())).put(payload).flip()
    return send(frame)
  }

  private fun send(frame: ByteBuffer): SecurerStatus {
    val sender = onSend ?: return SecurerStatus.NotReady
    // Any non-negative return from onSend counts as sent.
    return if (sender(frame) < 0) SecurerStatus.TransportError else SecurerStatus.Ok
  }

  private fun markClosed() {
    // onStreamClosed fires at most once per initialize().
    if (closed) return
    closed = true
    onStreamClosed?.invoke()
  }

  companion object {
    private const val HELLO: Byte = 1
    private const val DATA: Byte = 2
    private const val CLOSE: Byte = 3
    private const val HEADER_SIZE = 5
    private const val TAG_SIZE = 16
    private const val AES_GCM = "AES/GCM/NoPadding"
    private val INFO = "airshield stream securer".toByteArray()

    private fun header(kind: Byte, length: Int): ByteArray =
        ByteBuffer.allocate(HEADER_SIZE).put(kind).putInt(length).array()

    /**
     * 12-byte IV: 4 zero bytes, then the counter as a big-endian long. Counter 1 gives eleven zero
     * bytes followed by 0x01.
     */
    private fun iv(counter: Long): ByteArray = ByteBuffer.allocate(12).putLong(4, counter).array()

    /**
     * Compares bytes as unsigned, so 0x80 (128) sorts above 0x7f (127). Both arrays are public
     * keys of PUBLIC_KEY_SIZE bytes.
     */
    private fun compare(a: ByteArray, b: ByteArray): Int {
      for (i in a.indices) {
        val d = (a[i].toInt() and 0xff) - (b[i].toInt() and 0xff)
        if (d != 0) return d
      }
      return 0
    }
  }
}
