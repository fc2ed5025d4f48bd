/*
 * Builds and parses the protobuf messages that switch links. Each create function serializes a
 * SwitchLink or SwitchTransportLink carrying a target UUID into a direct ByteBuffer, tagged with
 * its MessageType value. toLinkManagerMessage then uses that tag to pick the parser, and the
 * toUUID extensions turn a parsed message's target bytes back into a UUID.
 */
package com.facebook.wearable.connectivity.linkmanager.impl

import com.facebook.wearable.datax.TypedBuffer
import com.facebook.wearable.datax.util.ByteBufferInputStream
import com.facebook.wearable.datax.util.ByteBufferOutputStream
import com.facebook.wearable.datax.util.toByteArray
import com.facebook.wearable.datax.util.toUUID
import com.google.protobuf.ByteString
import com.google.protobuf.MessageLite
import com.lorletix.atc.EndWifiSession
import com.lorletix.atc.SwitchLink
import com.lorletix.atc.SwitchTransportLink
import com.lorletix.atc.linkmanager.MessageType
import java.io.IOException
import java.nio.ByteBuffer
import java.util.UUID

internal object MessageUtils {

  fun createSwitchLinkMessage(id: UUID): TypedBuffer {
    val message = SwitchLink.newBuilder()
        .setTarget(ByteString.copyFrom(id.toByteArray()))
        .build()
    val messageType = MessageType.SWITCH_LINK.value
    // The buffer is sized to exactly serializedSize, so writeTo fills it with no spare room.
    val buffer = ByteBuffer.allocateDirect(message.serializedSize)
    message.writeTo(ByteBufferOutputStream(buffer))
    // flip sets the limit to the bytes written and the position to zero, so readers of the
    // TypedBuffer see the message instead of an empty remainder.
    buffer.flip()
    return TypedBuffer(messageType, buffer)
  }

  fun createSwitchTransportMessage(id: UUID): TypedBuffer {
    val message = SwitchTransportLink.newBuilder()
        .setTarget(ByteString.copyFrom(id.toByteArray()))
        .build()
    val messageType = MessageType.SWITCH_TRANSPORT_LINK.value
    val buffer = ByteBuffer.allocateDirect(message.serializedSize)
    message.writeTo(ByteBufferOutputStream(buffer))
    buffer.flip()
    return TypedBuffer(messageType, buffer)
  }

  fun TypedBuffer.toLinkManagerMessage(): MessageLite {
    // Null bytes means the buffer was disposed, and this fails before the type is checked.
    val buffer = bytes?.let { ByteBufferInputStream(it) } ?: throw IOException("buffer is disposed")
    return when (type) {
      MessageType.SWITCH_LINK.value -> {
        SwitchLink.parseFrom(buffer)
      }

      MessageType.END_WIFI_SESSION.value -> {
        EndWifiSession.parseFrom(buffer)
      }

      MessageType.SWITCH_TRANSPORT_LINK.value -> {
        SwitchTransportLink.parseFrom(buffer)
      }

      else -> {
        throw IOException("Unsupported message type")
      }
    }
  }

  fun SwitchLink.toUUID(): UUID {
    return target.toByteArray().toUUID()
  }

  fun SwitchTransportLink.toUUID(): UUID {
    return target.toByteArray().toUUID()
  }

}
