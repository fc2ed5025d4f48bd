/*
 * Builds and parses the protobuf messages of the link setup encryption handshake. Each create
 * function fills a builder and wraps the result with toTypedBuffer under its MessageType value.
 * toServiceMessage and toChannelMessage dispatch on that value to the right parser. Their accepted
 * types do not overlap: REQUEST_ENCRYPTION and END_LINK_SETUP go to the service side,
 * ENABLE_ENCRYPTION goes to the channel side, and any other type fails with IOException.
 */
package com.facebook.wearable.connectivity.security.linksetup

import com.facebook.wearable.airshield.security.InitializationVector
import com.facebook.wearable.datax.TypedBuffer
import com.facebook.wearable.datax.typed.toTypedBuffer
import com.facebook.wearable.datax.util.ByteBufferInputStream
import com.facebook.wearable.datax.util.toByteArray
import com.google.protobuf.ByteString
import com.google.protobuf.MessageLite
import com.lorletix.atc.EllipticCurve
import com.lorletix.atc.EnableEncryption
import com.lorletix.atc.EndLinkSetup
import com.lorletix.atc.RequestEncryption
import com.lorletix.atc.linksetup.MessageType
import java.io.IOException
import java.util.UUID

object MessageUtils {

  /**
   * Sends the key and the challenge as copied bytes, and the hkdf flag is encoded as 1 or 0 in
   * supportedParameters.
   */
  fun createRequestEncryptionMessage(
      publicKey: ByteArray,
      ellipticCurve: EllipticCurve,
      challenge: ByteArray,
      hkdf: Boolean
  ): TypedBuffer = RequestEncryption.newBuilder()
      .setPublicKey(ByteString.copyFrom(publicKey))
      .setChallenge(ByteString.copyFrom(challenge))
      .setEllipticCurve(ellipticCurve)
      .setSupportedParameters(if (hkdf) 1 else 0)
      .build().toTypedBuffer(MessageType.REQUEST_ENCRYPTION.value)

  /**
   * As in the request, hkdf becomes 1 or 0, here in the parameters field, and the IV is serialized
   * through its own toByteArray.
   */
  fun createEnableEncryptionMessage(
      senderPublicKey: ByteArray,
      seed: ByteArray,
      iv: InitializationVector,
      base: Int,
      hkdf: Boolean
  ): TypedBuffer = EnableEncryption.newBuilder()
      .setPublicKey(ByteString.copyFrom(senderPublicKey))
      .setSeed(ByteString.copyFrom(seed))
      .setIv(ByteString.copyFrom(iv.toByteArray()))
      .setBase(base)
      .setParameters(if (hkdf) 1 else 0)
      .build()
      .toTypedBuffer(MessageType.ENABLE_ENCRYPTION.value)

  /**
   * Tags the target state with the link id as raw UUID bytes.
   */
  fun createEndLinkSetupMessage(id: UUID, linkState: EndLinkSetup.TargetState): TypedBuffer =
      EndLinkSetup
          .newBuilder()
          .setState(linkState)
          .setUuid(ByteString.copyFrom(id.toByteArray()))
          .build()
          .toTypedBuffer(MessageType.END_LINK_SETUP.value)

  @Throws(IOException::class)
  fun TypedBuffer.toServiceMessage(): MessageLite {
    // A disposed buffer has null bytes and fails here with IOException, the same exception an
    // unknown type gets.
    val buffer = bytes?.let { ByteBufferInputStream(it) } ?: throw IOException("buffer is disposed")
    return when (type) {
      MessageType.REQUEST_ENCRYPTION.value -> {
        RequestEncryption.parseFrom(buffer)
      }

      MessageType.END_LINK_SETUP.value -> {
        EndLinkSetup.parseFrom(buffer)
      }

      else -> {
        throw IOException("Unsupported message type")
      }
    }
  }

  @Throws(IOException::class)
  fun TypedBuffer.toChannelMessage(): MessageLite {
    val buffer = bytes?.let { ByteBufferInputStream(it) } ?: throw IOException("buffer is disposed")
    return when (type) {
      MessageType.ENABLE_ENCRYPTION.value -> {
        EnableEncryption.parseFrom(buffer)
      }

      else -> {
        throw IOException("Unsupported message type")
      }
    }
  }
}
