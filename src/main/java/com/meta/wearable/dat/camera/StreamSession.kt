package com.meta.wearable.dat.camera

import com.meta.wearable.dat.camera.types.CaptureError
import com.meta.wearable.dat.camera.types.PhotoData
import com.meta.wearable.dat.camera.types.StreamSessionState
import com.meta.wearable.dat.camera.types.VideoFrame
import com.meta.wearable.dat.core.types.DatResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents a live camera streaming session from a Meta Glasses. Provides access to video frames,
 * photo capture, and session lifecycle management.
 *
 * @deprecated Use [Stream] as a [com.meta.wearable.dat.core.session.Capability] of
 * [com.meta.wearable.dat.core.session.Session] instead.
 */
@Deprecated("Use Stream interface via session.addStream()", ReplaceWith("Stream"))
interface StreamSession {
  /**
   * Stream of video frames that updates with the current video frame while streaming. Emits frames
   * asynchronously as they become available.
   *
   * @return A Flow of [VideoFrame] instances
   */
  val videoStream: Flow<VideoFrame>

  /**
   * StateFlow representing the current streaming session state.
   *
   * @return A StateFlow containing the current [StreamSessionState]
   */
  val state: StateFlow<StreamSessionState>

  /**
   * Captures a photo from the current video stream.
   *
   * @return DatResult containing PhotoData on success, or CaptureError on error
   */
  suspend fun capturePhoto(): DatResult<PhotoData, CaptureError>

  /** Stops the streaming session and releases resources. */
  fun close()
}
