package com.meta.wearable.dat.camera

import com.meta.wearable.dat.camera.types.CaptureError
import com.meta.wearable.dat.camera.types.PhotoData
import com.meta.wearable.dat.camera.types.StreamError
import com.meta.wearable.dat.camera.types.StreamSessionState
import com.meta.wearable.dat.camera.types.VideoFrame
import com.meta.wearable.dat.core.session.BaseCapability
import com.meta.wearable.dat.core.session.Capability
import com.meta.wearable.dat.core.session.Session
import com.meta.wearable.dat.core.types.DatResult
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Internal capability wrapper around [StreamSessionImpl].
 *
 * Delegates control-plane operations — [start], [capturePhoto], and lifecycle management — to the
 * underlying [StreamSessionImpl]. The data plane ([videoStream], [state]) is read directly from
 * [StreamSessionImpl]; this class does not re-publish them through separate flows.
 *
 * Closing this capability closes the underlying [StreamSessionImpl] via [onClose].
 *
 * @param parentSession The [Session] that owns this capability.
 * @property delegate The [StreamSessionImpl] whose resources this capability delegates to.
 */
internal class StreamImpl(
    parentSession: Session,
    private val delegate: StreamSessionImpl,
) : BaseCapability(parentSession), Stream {
  /**
   * The session identifies this capability by this key, so it must stay Stream::class to match
   * addStream and removeStream.
   */
  override val capabilityType: KClass<out Capability>
    get() = Stream::class

  override fun start(): DatResult<Unit, StreamError> {
    // Mark that this capability is managed by its parent session.
    delegate.managedByParentSession = true
    // The value returned by delegate.start() is not inspected.
    delegate.start()
    // Always reports success, so failures while starting must be observed through state.
    return DatResult.success(Unit)
  }

  override suspend fun capturePhoto(): DatResult<PhotoData, CaptureError> {
    return delegate.capturePhoto()
  }

  /**
   * Stream of video frames that updates with the current video frame while streaming. Emits frames
   * asynchronously as they become available.
   *
   * @return A Flow of [VideoFrame] instances
   */
  override val videoStream: Flow<VideoFrame>
    get() = delegate.videoStream

  override val state: StateFlow<StreamSessionState>
    get() = delegate.state

  /** Errors are not surfaced through this capability; this flow never emits. */
  override val errorStream: Flow<StreamError>
    get() = emptyFlow()

  /**
   * Runs when the capability is closed. Since Stream exposes no close(), this is the path that
   * stops the delegate.
   */
  override fun onClose() {
    delegate.close()
  }
}
