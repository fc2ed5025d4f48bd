/*
 * Declares the contract a camera session coordinator offers: connection lifecycle (connect,
 * disconnect, park, terminate), event exchange through a registered listener and sendEvent,
 * per-stream output and format registration, and the start, stop and capture commands.
 */
package com.meta.wearable.dat.camera.internal.coordinator.intf

import android.view.Surface
import com.meta.wearable.dat.camera.internal.codec.types.AudioFormat
import com.meta.wearable.dat.camera.internal.codec.types.PhotoFormat
import com.meta.wearable.dat.camera.internal.codec.types.VideoFormat
import com.meta.wearable.dat.camera.internal.events.Event
import com.meta.wearable.dat.camera.internal.listeners.EventListener

internal interface EventCoordinator {
  fun connect()

  fun disconnect()

  fun parkSession()

  fun registerEventListener(listener: EventListener)

  fun sendEvent(event: Event)

  fun terminate()

  fun registerRenderingSurface(surface: Surface)

  fun registerAudioStreamingEnabled(isEnabled: Boolean)

  fun registerVideoStreamingEnabled(isEnabled: Boolean)

  /**
   * Encoded and decoded delivery are declared as separate boolean switches for video and audio, so
   * a caller can ask for either form, both or neither.
   */
  fun registerToReceiveEncodedVideo(register: Boolean)

  fun registerToReceiveDecodedVideo(register: Boolean)

  fun registerToReceiveEncodedAudio(register: Boolean)

  fun registerToReceiveDecodedAudio(register: Boolean)

  fun registerCustomAudioFormat(audioFormat: AudioFormat)

  fun registerCustomVideoFormat(videoFormat: VideoFormat)

  fun registerCustomPhotoFormat(photoFormat: PhotoFormat)

  fun registerPhotoCaptureEnabled(isEnabled: Boolean)

  fun startStreaming()

  fun stopStreaming()

  fun capturePhoto()
}
