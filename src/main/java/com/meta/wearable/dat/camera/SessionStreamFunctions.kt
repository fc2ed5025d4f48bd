@file:JvmName("SessionStreamExtensionsKt")

package com.meta.wearable.dat.camera

import com.meta.wearable.dat.camera.types.StreamConfiguration
import com.meta.wearable.dat.core.session.CapabilityStatusError
import com.meta.wearable.dat.core.session.Session
import com.meta.wearable.dat.core.types.DatResult

/**
 * Extension function for Session to add stream capability.
 *
 * Registers the [StreamFactory] for [Stream] on the session before adding the capability.
 *
 * @param streamConfiguration Stream configuration applied when the capability is created.
 *   Defaults to [StreamConfiguration]'s default configuration.
 * @return A Stream capability instance
 */
fun Session.addStream(
    streamConfiguration: StreamConfiguration = StreamConfiguration(),
): DatResult<Stream, CapabilityStatusError> {
  // Registration must run before the add below, which looks up the factory for Stream::class. It
  // is repeated on every call, not done once per session.
  registerCapabilityFactory(Stream::class, StreamFactory())
  return addCapabilityByType(Stream::class, streamConfiguration)
}

/**
 * Extension function for Session to remove the stream capability.
 *
 * @return The result of removing the capability
 */
fun Session.removeStream(): DatResult<Unit, CapabilityStatusError> =
    removeCapabilityByType(Stream::class)
