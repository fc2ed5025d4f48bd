package com.meta.wearable.dat.camera

import com.meta.wearable.dat.camera.types.CaptureError
import com.meta.wearable.dat.camera.types.PhotoData
import com.meta.wearable.dat.camera.types.StreamError
import com.meta.wearable.dat.camera.types.StreamSessionState
import com.meta.wearable.dat.camera.types.VideoFrame
import com.meta.wearable.dat.core.session.Capability
import com.meta.wearable.dat.core.types.DatResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents a live camera stream session from Meta Glasses. Provides access to video stream,
 * photos, state, errors, and session lifecycle management. To stop stream session, use
 * [removeStream] to remove the Stream capability from the session.
 *
 * @property videoStream A [Flow] of [VideoFrame]s from the device's camera.
 * @property errorStream A [Flow] of [StreamError]s that may occur during the live stream.
 * @property state A [StateFlow] representing the current status of the live stream session.
 */
interface Stream : Capability {
  /**
   * Frames from the device's camera while streaming. Call start() to open the stream. This
   * interface has no close(); the stream is stopped by removing the capability with
   * removeStream(), which closes the underlying session.
   */
  val videoStream: Flow<VideoFrame>

  /**
   * Status stream of the current [StreamSessionState].
   *
   * Consumers should collect this Flow via [kotlinx.coroutines.flow.collect] to react to streaming
   * changes (for example, when connecting, streaming, or error states).
   */
  val state: StateFlow<StreamSessionState>

  /**
   * Stream of error events produced during the live stream.
   *
   * Collect this Flow via [kotlinx.coroutines.flow.collect] to observe non-fatal errors during
   * streaming and decide whether to retry or abort.
   */
  val errorStream: Flow<StreamError>

  /** Opens the stream for transferring data. */
  fun start(): DatResult<Unit, StreamError>

  /**
   * Captures a still photo from the live stream.
   *
   * @return DatResult containing the captured [PhotoData] on success, or a [CaptureError] on failure.
   */
  suspend fun capturePhoto(): DatResult<PhotoData, CaptureError>
}
