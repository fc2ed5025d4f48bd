package com.meta.wearable.acdc.sdk.api.internal

import com.facebook.wearable.airshield.securer.StreamSecurer
import com.facebook.wearable.connectivity.interfaces.ConnectionStateDelegator
import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.security.streamsecurer.SecureStreamResult
import com.meta.common.monad.railway.Result

/**
 * Factory for obtaining a secure stream over an [IOLink].
 *
 * Implementations provide the platform-specific way of securing the stream.
 */
fun interface ILinkSecurerForStreamFactory {
  /**
   * Secures the given link and reports the outcome through [resultCallback].
   *
   * @param link The IOLink instance to secure.
   * @param connectionStateDelegate Delegator to track and report connection state changes.
   * @param relayPSMEnabled Whether relay PSM is enabled for the connection.
   * @param streamSecurer The StreamSecurer instance used to secure the stream.
   * @param asMain Whether this is the main secure stream for the connection.
   * @param encryptionDisabled Whether encryption is disabled for the stream.
   * @param isOffload Whether the stream is an offload stream.
   * @param resultCallback Callback receiving the result of the secure stream setup.
   */
  fun getSecureStream(
      link: IOLink,
      connectionStateDelegate: ConnectionStateDelegator,
      relayPSMEnabled: Boolean,
      streamSecurer: StreamSecurer,
      asMain: Boolean,
      encryptionDisabled: Boolean,
      isOffload: Boolean,
      resultCallback: (Result<SecureStreamResult, Throwable>) -> Unit,
  )
}
