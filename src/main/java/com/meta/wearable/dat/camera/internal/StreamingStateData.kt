package com.meta.wearable.dat.camera.internal

import android.view.Surface
import com.facebook.wearable.datax.LocalChannel
import com.meta.wearable.dat.camera.internal.abr.FrameRateAdaptiveVideoConfigHandler
import com.meta.wearable.dat.camera.internal.codec.AudioDecoder
import com.meta.wearable.dat.camera.internal.codec.VideoDecoder
import com.meta.wearable.dat.camera.internal.codec.types.AudioFormat
import com.meta.wearable.dat.camera.internal.codec.types.PhotoFormat
import com.meta.wearable.dat.camera.internal.codec.types.VideoFormat
import com.meta.wearable.dat.camera.internal.tts.TTSDelegate

/** Holds the data reflecting the states of the streaming state machine. */
internal class StreamingStateData {
  /** Application name used for media streaming. */
  var applicationName: String = ""

  /** Current state of the streaming connection */
  var currentState: State? = null

  /** Doff timer reset value in sec for media source. */
  var doffTimerSec: Int? = null

  /** Inactive timer reset value in sec for media source. */
  var inactiveTimerSec: Int? = null

  /** EIS mode for media source. */
  var eisMode: Int? = null

  /** Application ID used for media streaming. */
  var mediaStreamAppId: Int? = null

  /** DataX Channel for media streaming. */
  var mediaStreamChannel: LocalChannel? = null

  /** Photo format configuration for captured photos */
  var photoFormat: PhotoFormat? = null

  /** Audio format configuration for audio streaming */
  var audioFormat: AudioFormat? = null

  /** Video format configuration for video streaming */
  var videoFormat: VideoFormat? = null

  /** Audio decoder instance for processing incoming audio */
  var audioDecoder: AudioDecoder? = null

  /** Video decoder instance for processing incoming video */
  var videoDecoder: VideoDecoder? = null

  /** Rendering [Surface] for Video Streaming */
  var surface: Surface? = null

  /** Flag indicating whether audio streaming is enabled */
  var audioEnabled: Boolean = false

  /** Flag indicating whether photo capture is enabled */
  var photoCaptureEnabled: Boolean = false

  /** Delegate for handling text-to-speech functionality */
  var ttsDelegate: TTSDelegate? = null

  /** Flag indicating whether video streaming is enabled */
  var videoEnabled: Boolean = false

  /** Flag indicating whether stopping the stream was requested */
  var stopStreamRequested: Boolean = false

  /** Flag indicating whether the state flow is locked */
  var stateFlowLocked: Boolean = false

  /** Flag indicating whether trailing media data is ignored */
  var ignoreTrailingMediaData: Boolean = false

  /** Frame rate adaptive video stream configuration handler */
  var abrHandler: FrameRateAdaptiveVideoConfigHandler? = null

  /** Flag indicating whether streaming is active */
  var streamingActive: Boolean = false

  /** Forwarding of decoded audio */
  var decodedAudioForwarding: Boolean = false
  /** Forwarding of decoded video */
  var decodedVideoForwarding: Boolean = false
  /** Forwarding of encoded audio */
  var encodedAudioForwarding: Boolean = false
  /** Forwarding of encoded video */
  var encodedVideoForwarding: Boolean = false

  /** Resets the nullable state data */
  fun terminate() {
    // Only nullable fields are cleared; applicationName and all boolean flags keep their values,
    // so a reused instance starts with the earlier flag settings.
    currentState = null
    doffTimerSec = null
    inactiveTimerSec = null
    eisMode = null
    mediaStreamAppId = null
    // The channel reference is cleared without being closed here.
    mediaStreamChannel = null
    photoFormat = null
    audioFormat = null
    videoFormat = null
    audioDecoder = null
    videoDecoder = null
    // Only the reference is dropped here; this method does not release the Surface.
    surface = null
    abrHandler = null
    ttsDelegate = null
  }
}
