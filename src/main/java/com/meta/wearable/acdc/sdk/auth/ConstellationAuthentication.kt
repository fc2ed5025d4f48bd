/*
 * Runs the exchange for one link session on a preamble connection. The service is registered when
 * the object is built, so the device's proof can arrive before startAuthentication; it is then
 * kept in pendingProof and checked once the challenges are known. startAuthentication signs with
 * the app key and sends the proof, onProof and onResult set the two acceptance flags, and finish
 * hands the first outcome to the callback and clears it, so later outcomes and anything after
 * detach are dropped. The fields are read and written under the object's own monitor.
 */
package com.meta.wearable.acdc.sdk.auth

import com.facebook.wearable.airshield.security.PublicKey
import com.facebook.wearable.airshield.security.Signature
import com.facebook.wearable.connectivity.security.linksetup.Challenges
import com.facebook.wearable.datax.Connection
import com.facebook.wearable.datax.LocalChannel
import com.facebook.wearable.datax.RemoteChannel
import com.facebook.wearable.datax.Service
import com.facebook.wearable.datax.TypedBuffer
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.ACDCReasonType
import com.meta.wearable.acdc.sdk.api.ACDCResultCode
import com.meta.wearable.acdc.sdk.api.ACDCSecureRegistrar
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.store.ACDCStore
import java.nio.ByteBuffer
import java.util.UUID

/**
 * Mutual authentication of the app and one device over a link's preamble [connection], bound to
 * the link's challenges.
 *
 * Each side sends a PROOF to the peer's authentication service: its public key and its signature
 * over its own (tx) challenge. A side accepts the peer when the key is trusted (here: a device of
 * the app's manifest) and the signature verifies over its rx challenge, and answers a RESULT. The
 * authentication succeeds once this side accepted the peer and the peer accepted this side.
 */
class ConstellationAuthentication(
    private val session: UUID,
    private val connection: Connection,
    private val store: ACDCStore,
    private val registrar: ACDCSecureRegistrar,
) {
  private val tag = "ConstellationAuthentication[$session]"
  private var challenges: Challenges? = null
  /**
   * Null before start, after the first outcome and after detach; finish takes it out.
   */
  private var onComplete: ((Result<Unit, ACDCReason>) -> Unit)? = null
  private var trustedKeys: List<PublicKey> = emptyList()
  private var channel: LocalChannel? = null
  /**
   * Only one early proof is kept; a second one before startAuthentication replaces the first.
   */
  private var pendingProof: ByteBuffer? = null
  private var peerAccepted = false
  private var acceptedByPeer = false

  private val service =
      object : Service(SERVICE_ID) {
        override fun onConnected(channel: RemoteChannel) = Unit

        override fun onDisconnected(channel: RemoteChannel) = Unit

        override fun onReceived(channel: RemoteChannel, buffer: TypedBuffer) {
          val bytes = buffer.bytes ?: return
          when (buffer.type) {
            PROOF -> onProof(bytes)
            // The first byte is read without moving the position; an empty RESULT counts as
            // rejected.
            RESULT -> onResult(bytes.hasRemaining() && bytes.get(bytes.position()) == ACCEPTED)
          }
        }
      }

  init {
    connection.register(service)
  }

  fun startAuthentication(challenges: Challenges, onComplete: (Result<Unit, ACDCReason>) -> Unit) {
    val proof =
        synchronized(this) {
          this.challenges = challenges
          this.onComplete = onComplete
          pendingProof.also { pendingProof = null }
        }
    val privateKey = store.getAppPrivateKey()
    // Checked before anything is sent; a proof already buffered was taken above and is dropped
    // with this failure.
    if (privateKey == null || !registrar.isRegistered()) {
      finish(failure(ACDCResultCode.AUTH_SEND_ENABLE_TRUST_FAILED_MISSING_APP_PRIVATE_KEY, "The app is not registered, so it has no key to authenticate with"))
      return
    }
    val manifest = store.loadManifest().getOrNull()
    if (manifest == null) {
      finish(failure(ACDCResultCode.AUTH_SEND_ENABLE_TRUST_FAILED_MANIFEST_DEVICES_UNKNOWN_ERROR, "The app's manifest could not be loaded to authenticate the device"))
      return
    }
    // The trusted keys are the public keys of the manifest's devices as loaded at this moment.
    synchronized(this) { trustedKeys = manifest.devices.map { it.publicKey } }
    val publicKey = privateKey.publicKey().serialize()
    val signature = privateKey.sign(challenges.tx.toByteArray()).toByteArray()
    // The payload is a big-endian 2-byte key length, the key, then the signature filling the rest;
    // a 32-byte key and a 64-byte signature give 98 bytes, and flip rewinds the buffer for
    // sending.
    send(
        PROOF,
        ByteBuffer.allocate(2 + publicKey.size + signature.size)
            .putShort(publicKey.size.toShort())
            .put(publicKey)
            .put(signature)
            .flip() as ByteBuffer,
    )
    // A proof that came before the challenges is checked now; if sending the own proof already
    // failed, finish has fired and any later outcome is dropped.
    proof?.let { onProof(it) }
  }

  /** Stops reporting; a later result of the exchange is dropped. */
  fun detach() {
    synchronized(this) { onComplete = null }
    channel?.close()
  }

  private fun onProof(bytes: ByteBuffer) {
    val rx =
        synchronized(this) {
          val current = challenges
          // Without challenges the proof is kept and no RESULT is sent yet.
          if (current == null) pendingProof = bytes
          current?.rx
        } ?: return
    val accepted =
        try {
          // A short length field, missing bytes or an unparsable key throws (a length above 32767
          // reads as negative and also throws), and this counts as rejection.
          val keyBytes = ByteArray(bytes.short.toInt()).also { bytes.get(it) }
          val signature = Signature(ByteArray(bytes.remaining()).also { bytes.get(it) })
          val key = PublicKey.from(keyBytes)
          key in synchronized(this) { trustedKeys } && key.verify(rx.toByteArray(), signature)
        } catch (e: RuntimeException) {
          ACDCLog.w(tag, "Unreadable proof from the device", e)
          false
        }
    // The RESULT goes out before the local failure is reported, so the device learns of a
    // rejection as well.
    send(RESULT, ByteBuffer.wrap(byteArrayOf(if (accepted) ACCEPTED else REJECTED)))
    if (!accepted) {
      finish(
          failure(
              ACDCResultCode.AUTH_RECEIVED_ENABLE_TRUST_WITH_INVALID_SIGNATURE_AND_FAILED_TO_SEND_FAILURE_IN_RESPONSE,
              "The device failed authentication: its key is not in the manifest or its signature does not verify",
          ))
      return
    }
    synchronized(this) { peerAccepted = true }
    finishIfDone()
  }

  private fun onResult(accepted: Boolean) {
    if (!accepted) {
      finish(failure(ACDCResultCode.AUTH_RECEIVED_ENABLE_TRUST_FAILURE_FROM_PEER, "The device rejected the app's authentication"))
      return
    }
    synchronized(this) { acceptedByPeer = true }
    finishIfDone()
  }

  private fun finishIfDone() {
    // Either flag may be set first; whichever of onProof and onResult sets the second one
    // completes the exchange.
    if (synchronized(this) { peerAccepted && acceptedByPeer }) {
      ACDCLog.i(tag, "The app and the device authenticated each other")
      finish(Result.success(Unit))
    }
  }

  private fun finish(result: Result<Unit, ACDCReason>) {
    val callback = synchronized(this) { onComplete.also { onComplete = null } } ?: return
    callback(result)
  }

  private fun send(type: Int, payload: ByteBuffer) {
    // The channel is opened on the first send and reused for every later one.
    val target =
        synchronized(this) { channel ?: connection.openChannel(SERVICE_ID).also { channel = it } }
    try {
      target.send(TypedBuffer(type, payload))
    } catch (e: Exception) {
      finish(failure(ACDCResultCode.AUTH_SEND_ENABLE_TRUST_FAILED_PROTOCOL_EXCEPTION, "Sending the authentication message failed: ${e.message}"))
    }
  }

  private fun failure(code: Int, message: String): Result<Unit, ACDCReason> =
      Result.failure(ACDCReason(code, message, ACDCReasonType.REGRETTABLE_ERROR))

  companion object {
    /** The DataX service id of authentication on both peers. */
    const val SERVICE_ID = 2
    const val PROOF = 1
    const val RESULT = 2
    const val ACCEPTED: Byte = 1
    const val REJECTED: Byte = 0
  }
}
