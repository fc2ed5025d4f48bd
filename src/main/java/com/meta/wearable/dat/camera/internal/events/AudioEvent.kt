/*
 * Sealed family of audio events carrying ByteBuffers: decoded frames with integer flags, codec
 * data, and encoded frames with a presentation timestamp.
 */
package com.meta.wearable.dat.camera.internal.events

import java.nio.ByteBuffer

sealed class AudioEvent : Event {
  data class DecodedAudioFrame(val flags: Int, val data: ByteBuffer) : AudioEvent()

  data class EncodedAudioCodec(val data: ByteBuffer) : AudioEvent()

  data class EncodedAudioFrame(val data: ByteBuffer, val presentationTimeUs: Long) : AudioEvent()
}
