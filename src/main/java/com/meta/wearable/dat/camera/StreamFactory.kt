/*
 * Builds a Stream capability for a session by wrapping a new StreamSessionImpl in a StreamImpl
 * that belongs to that session.
 */
package com.meta.wearable.dat.camera

import com.meta.wearable.dat.camera.types.StreamConfiguration
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.session.CapabilityFactory
import com.meta.wearable.dat.core.session.Session
import kotlinx.coroutines.flow.flowOf

class StreamFactory : CapabilityFactory<StreamConfiguration, Stream> {
  override fun create(
      session: Session,
      config: StreamConfiguration,
  ): Stream {
    // flowOf emits only the session's device, and only once, so the stream session is given that
    // single device.
    return StreamImpl(
        session,
        StreamSessionImpl(
            Wearables.context,
            flowOf(session.device),
            config,
        ),
    )
  }
}
