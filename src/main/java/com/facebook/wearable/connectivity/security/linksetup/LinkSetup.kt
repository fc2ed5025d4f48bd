package com.facebook.wearable.connectivity.security.linksetup

import android.os.Handler
import android.os.Looper
import com.facebook.debug.log.BLog
import com.facebook.wearable.airshield.securer.EcdhKeys
import com.facebook.wearable.airshield.security.Hash
import com.facebook.wearable.airshield.security.InitializationVector
import com.facebook.wearable.connectivity.iolinks.IOLinkInputRollover
import com.facebook.wearable.connectivity.iolinks.pipeline.IOLinkPipeline
import com.facebook.wearable.connectivity.security.linksetup.MessageUtils.toChannelMessage
import com.facebook.wearable.connectivity.security.linksetup.MessageUtils.toServiceMessage
import com.facebook.wearable.datax.Connection
import com.facebook.wearable.datax.LocalChannel
import com.facebook.wearable.datax.RemoteChannel
import com.facebook.wearable.datax.Service
import com.facebook.wearable.datax.TypedBuffer
import com.facebook.wearable.datax.typed.toUUID
import com.lorletix.atc.EllipticCurve
import com.lorletix.atc.EnableEncryption
import com.lorletix.atc.EndLinkSetup
import com.lorletix.atc.RequestEncryption
import java.security.SecureRandom
import java.util.UUID

/**
 * Sets up encryption on a link while it still carries a plain DataX [connection] (the preamble).
 *
 * The side that calls [encrypt] sends RequestEncryption (ephemeral secp256r1 key, challenge) to the
 * peer's link setup service; the peer answers EnableEncryption (its key, seed, IV, base). Both
 * derive, with HKDF-SHA256 over the ECDH secret, one AES-256-GCM key and one challenge per
 * direction, and report the challenges through [onLinkEncrypted] so the peers can authenticate on
 * them. Each side then calls [setLink], which sends EndLinkSetup: the last plain bytes it sends
 * ([onTxFinished]). Receiving the peer's EndLinkSetup ends the plain input; the pipeline's input
 * is taken over as rollover unless [setRollover] already brought it. [onLinkSetup] then gets the
 * transformers that encrypt and decrypt the link from here on.
 */
class LinkSetup(
    config: LinkSetupConfig?,
    private val connection: Connection,
    private val pipeline: IOLinkPipeline,
    private val onLinkEncrypted: Function1<Challenges, Unit>,
    private val onLinkSetup: Function1<SetLinkResult, Unit>,
    private val onLinkError: Function1<Throwable, Unit>,
    private val onTxFinished: Function0<Unit>,
    private val onDetached: Function0<Unit>,
    private val blockOnRollover: Boolean,
    timeoutLooper: Looper? = null,
) {
  /**
   * Without a config, both the encrypt and set-link timeouts are 10 s.
   */
  private val config = config ?: LinkSetupConfig(DEFAULT_TIMEOUT_MS, DEFAULT_TIMEOUT_MS)
  private val handler = Handler(timeoutLooper ?: Looper.getMainLooper())
  /**
   * Each LinkSetup generates its own key pair and challenge, so every setup derives fresh keys.
   */
  private val keyPair = EcdhKeys.generate()
  private val challenge = ByteArray(32).also { random.nextBytes(it) }
  private var channel: LocalChannel? = null
  private var sealer: FrameCipherTransformer? = null
  private var opener: FrameCipherTransformer? = null
  private var txUUID: UUID? = null
  private var targetState: EndLinkSetup.TargetState? = null
  private var rxUUID: UUID? = null
  private var rollover: IOLinkInputRollover? = null
  /**
   * Once this is set by complete or finish, nothing more is reported.
   */
  private var done = false

  private val service =
      object : Service(SERVICE_ID) {
        override fun onConnected(channel: RemoteChannel) = Unit

        override fun onDisconnected(channel: RemoteChannel) = Unit

        override fun onReceived(channel: RemoteChannel, buffer: TypedBuffer) {
          guarded { onServiceMessage(channel, buffer) }
        }

        override fun onUnregister() {
          // onDetached is reported only if the setup had neither completed nor failed when the
          // service was unregistered.
          if (finish()) onDetached()
        }
      }

  init {
    connection.register(service)
  }

  /** Starts the exchange as the requesting side. */
  fun encrypt() {
    guarded {
      // This timeout is removed when EnableEncryption arrives, because onChannelMessage clears
      // every pending callback.
      handler.postDelayed(
          { fail(EncryptLinkTimeoutException("link not encrypted within ${config.encryptTimeoutMs} ms")) },
          config.encryptTimeoutMs,
      )
      openChannel()
          .send(
              MessageUtils.createRequestEncryptionMessage(
                  EcdhKeys.encode(keyPair),
                  EllipticCurve.Secp256r1,
                  challenge,
                  hkdf = true,
              )
          )
    }
  }

  /** Ends the plain part of the link on this side, naming it [id] in [state]. */
  fun setLink(id: UUID, state: EndLinkSetup.TargetState) {
    guarded {
      // complete reads these two values under the same lock.
      synchronized(this) {
        txUUID = id
        targetState = state
      }
      handler.postDelayed(
          { fail(EncryptLinkTimeoutException("link not set within ${config.setLinkTimeoutMs} ms")) },
          config.setLinkTimeoutMs,
      )
      // EndLinkSetup is the last plain message from this side, and onTxFinished reports that right
      // after it is sent.
      openChannel().send(MessageUtils.createEndLinkSetupMessage(id, state))
      onTxFinished()
      // This completes at once if the peer's EndLinkSetup has already arrived.
      complete()
    }
  }

  /** The plain connection's input stopped here; [rollover] is what the link read past it. */
  fun setRollover(rollover: IOLinkInputRollover) {
    synchronized(this) { this.rollover = rollover }
    complete()
  }

  /** Stops the setup; nothing is reported afterwards. */
  fun detach() {
    finish()
    channel?.close()
  }

  private fun onServiceMessage(remote: RemoteChannel, buffer: TypedBuffer) {
    when (val message = buffer.toServiceMessage()) {
      is RequestEncryption -> {
        val seed = ByteArray(32).also { random.nextBytes(it) }
        val iv = ByteArray(12).also { random.nextBytes(it) }
        // The base is below 65536, and both directions' frame counters start from it.
        val base = random.nextInt(1 shl 16)
        // The responder mixes the requester's challenge into the HKDF info, so both peers derive
        // the same bytes.
        val challenges =
            agree(message.publicKey.toByteArray(), message.challenge.toByteArray(), seed, iv, base, requester = false)
        remote.send(
            MessageUtils.createEnableEncryptionMessage(
                EcdhKeys.encode(keyPair),
                seed,
                InitializationVector.from(iv),
                base,
                hkdf = true,
            )
        )
        onLinkEncrypted(challenges)
      }
      is EndLinkSetup -> {
        val detached =
            synchronized(this) {
              rxUUID = message.uuid.toUUID()
              // A null rollover means setRollover has not brought the input yet.
              rollover == null
            }
        // Nothing plain follows the peer's EndLinkSetup: the rest of the input is encrypted.
        if (detached) {
          // The pipeline's remaining raw input becomes the rollover. Without any, complete is
          // still tried, and with blockOnRollover it then waits for setRollover.
          pipeline.detachInput()?.rollover?.let { setRollover(IOLinkInputRollover(it.queued, it.received)) }
              ?: complete()
        } else {
          complete()
        }
      }
    }
  }

  private fun onChannelMessage(buffer: TypedBuffer) {
    // Any message other than EnableEncryption throws here, and guarded turns that into a failure.
    val message = buffer.toChannelMessage() as EnableEncryption
    // This removes every pending callback on the handler, the encrypt timeout included.
    handler.removeCallbacksAndMessages(null)
    val challenges =
        agree(
            message.publicKey.toByteArray(),
            challenge,
            message.seed.toByteArray(),
            message.iv.toByteArray(),
            message.base,
            requester = true,
        )
    onLinkEncrypted(challenges)
  }

  /** Derives both directions' keys and challenges; the requester's direction comes first. */
  private fun agree(
      peerKey: ByteArray,
      requestChallenge: ByteArray,
      seed: ByteArray,
      iv: ByteArray,
      base: Int,
      requester: Boolean,
  ): Challenges {
    val secret = EcdhKeys.sharedSecret(keyPair, peerKey)
    // The 128 bytes split as bytes 0–31 requester key, 32–63 responder key, 64–95 requester
    // challenge and 96–127 responder challenge.
    val okm = EcdhKeys.hkdf(secret, seed, INFO + requestChallenge, 128)
    val requesterKey = okm.copyOfRange(0, 32)
    val responderKey = okm.copyOfRange(32, 64)
    val requesterChallenge = okm.copyOfRange(64, 96)
    val responderChallenge = okm.copyOfRange(96, 128)
    synchronized(this) {
      // Both directions share the IV and base and are kept apart by their keys. Each side seals
      // with its own direction's key and opens with the peer's.
      sealer = FrameCipherTransformer(if (requester) requesterKey else responderKey, iv, base.toLong(), seal = true)
      opener = FrameCipherTransformer(if (requester) responderKey else requesterKey, iv, base.toLong(), seal = false)
    }
    // This side's challenge comes first, then the peer's.
    return if (requester) Challenges(Hash.from(requesterChallenge), Hash.from(responderChallenge))
    else Challenges(Hash.from(responderChallenge), Hash.from(requesterChallenge))
  }

  private fun openChannel(): LocalChannel =
      synchronized(this) {
        channel
            ?: connection.openChannel(SERVICE_ID).also {
              // Replies to RequestEncryption arrive here, and channel errors end the setup.
              it.onReceived = { buffer -> guarded { onChannelMessage(buffer) } }
              it.onError = { error -> fail(error) }
              channel = it
            }
      }

  /** Reports the result once this side sent and the peer's EndLinkSetup arrived. */
  private fun complete() {
    val result =
        synchronized(this) {
          val state = targetState
          val input = rollover
          // The result waits for setLink on this side, the peer's EndLinkSetup and, with
          // blockOnRollover, the rollover. It is reported once.
          if (done || state == null || rxUUID == null || (input == null && blockOnRollover)) return
          done = true
          SetLinkResult(txUUID, rxUUID, sealer!!, opener!!, state, null, input)
        }
    handler.removeCallbacksAndMessages(null)
    BLog.i(TAG, "Link set up as ${result.targetState}: tx=${result.txUUID} rx=${result.rxUUID}")
    onLinkSetup(result)
  }

  private fun fail(error: Throwable) {
    if (!finish()) return
    BLog.e(TAG, "Link setup failed", error)
    onLinkError(error)
  }

  /**
   * Only the call that ends the setup gets true, and that call also removes the pending timeouts.
   */
  private fun finish(): Boolean =
      synchronized(this) {
        if (done) return false
        done = true
        true
      }.also { if (it) handler.removeCallbacksAndMessages(null) }

  private inline fun guarded(block: () -> Unit) {
    try {
      block()
    } catch (e: Exception) {
      // Parse, key agreement and send failures all end the setup.
      fail(e)
    }
  }

  companion object {
    private const val TAG = "LinkSetup"
    /** The DataX service id of link setup on both peers. */
    const val SERVICE_ID = 1
    private const val DEFAULT_TIMEOUT_MS = 10_000L
    private val INFO = "airshield link setup".toByteArray()
    private val random = SecureRandom()
  }
}
