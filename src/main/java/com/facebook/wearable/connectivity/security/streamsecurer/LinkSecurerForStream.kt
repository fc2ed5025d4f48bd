/*
 * Secures a raw link and authenticates the peer, reporting one result per call to getSecureStream.
 * The call installs the securer's ready and closed callbacks and a timeout, attaches the link to
 * the pipeline, then starts the key exchange. When the stream is ready, a DataX connection over it
 * carries authentication, whose outcome ends in succeed or fail. Each call has its own done flag
 * and handler, so every exit path funnels through these two local functions.
 */
package com.facebook.wearable.connectivity.security.streamsecurer

import android.os.Handler
import android.os.Looper
import com.facebook.debug.log.BLog
import com.facebook.wearable.airshield.securer.SecurerStatus
import com.facebook.wearable.airshield.securer.Stream
import com.facebook.wearable.airshield.securer.StreamSecurer
import com.facebook.wearable.airshield.security.Hash
import com.facebook.wearable.connectivity.interfaces.ConnectionObserver
import com.facebook.wearable.connectivity.interfaces.ConnectionState
import com.facebook.wearable.connectivity.interfaces.ConnectionStateDelegator
import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.IOLinkInputRollover
import com.facebook.wearable.connectivity.iolinks.securepipeline.StreamSecureIOLinkPipeline
import com.facebook.wearable.connectivity.iolinks.streamsecure.IOStreamImpl
import com.facebook.wearable.connectivity.iolinks.streamsecure.IOStreamSecurerImpl
import com.facebook.wearable.connectivity.security.auth.AuthenticationDelegate
import com.facebook.wearable.datax.Connection
import com.facebook.wearable.datax.Error
import com.facebook.wearable.datax.deviceconfig.DeviceConfig
import com.meta.common.monad.railway.Result
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Secures a raw link with a [StreamSecurer] and authenticates the peer over it.
 *
 * The link is attached to [pipeline] with the securer, which runs the key exchange. Once the
 * encrypted [Stream] is ready, a DataX [Connection] over it carries the [authenticationDelegate]'s
 * exchange, keyed to the challenges of the key exchange. On success the pipeline lets the link go,
 * and the result carries the secured link and the raw input read past the handshake.
 */
class LinkSecurerForStream
internal constructor(
    private val pipeline: StreamSecureIOLinkPipeline,
    private val authenticationDelegate: AuthenticationDelegate,
    private val deviceConfig: DeviceConfig,
    private val looper: Looper,
    /** Accept a peer whose stream id differs from the one it announced first. */
    private val ignoreIdMismatch: Boolean,
    private val logTag: String,
    private val connectionObserver: ConnectionObserver?,
    private val forceVerboseLogging: Boolean,
) {
  private val tag = "$logTag: LinkSecurerForStream"

  fun getSecureStream(
      transport: IOLink,
      delegate: ConnectionStateDelegator,
      isProxyMode: Boolean,
      streamSecurer: StreamSecurer,
      isMainLink: Boolean,
      likeSwitchableStream: Boolean,
      isInitiatorProxy: Boolean,
      resultCallback: (Result<SecureStreamResult, Throwable>) -> Unit,
  ) {
    // Only the first of succeed or fail gets through; the timeout, a closed stream, an id
    // mismatch, an auth result or a failed start that arrives later returns without effect.
    val done = AtomicBoolean(false)
    val handler = Handler(looper)
    val securerLink = IOStreamSecurerImpl(streamSecurer)
    // With a securer and no stream, the pipeline hands raw input to the securer, and its writeTo
    // falls back to the plain path.
    val preambleLink = transport.copy(streamSecurer = securerLink, stream = null)

    fun fail(error: Throwable) {
      if (!done.compareAndSet(false, true)) return
      BLog.e(tag, "Securing the $transport link failed", error)
      handler.removeCallbacksAndMessages(null)
      streamSecurer.setOnStreamReady(null)
      streamSecurer.setOnStreamClosed(null)
      // Detaching first and then resetting security drops any partial frame the pipeline still
      // holds, so a later attempt does not start on stale bytes.
      pipeline.detach()
      pipeline.resetSecurity()
      authenticationDelegate.reset()
      connectionObserver?.closed()
      resultCallback(Result.failure(error))
    }

    fun succeed(stream: Stream) {
      if (!done.compareAndSet(false, true)) return
      handler.removeCallbacksAndMessages(null)
      streamSecurer.setOnStreamClosed(null)
      // Whatever raw input the pipeline read past the handshake is carried in the result, so the
      // next owner of the link can continue from it.
      val input = pipeline.detach()?.input?.rollover
      // The secured link takes the stream's ids and gets a stream, so plain bytes now go through
      // it. Link switching is enabled only when both the caller and the securer allow it.
      val link =
          transport.copy(
              txId = stream.txUUID,
              rxId = stream.rxUUID,
              streamSecurer = securerLink,
              stream = IOStreamImpl(stream),
              streamLinkSwitchingEnabled = likeSwitchableStream && streamSecurer.isLinkSwitchingEnabled,
          )
      val rollover = input?.let { IOLinkInputRollover(it.queued, it.received) }
      BLog.i(tag, "Link secured and authenticated (main=$isMainLink)")
      resultCallback(Result.success(SecureStreamResult(link, rollover, stream)))
    }

    connectionObserver?.forceVerboseLogging(forceVerboseLogging)
    connectionObserver?.start(transport.type)
    // Both callbacks are set before start() at the end, so events that follow the key exchange are
    // not missed.
    streamSecurer.setOnStreamClosed { fail(IOException("$tag: the secure stream was closed")) }
    streamSecurer.setOnStreamReady { stream ->
      val announced = transport.rxId
      // If the link announced id A and the stream reports rxUUID B, this fails unless
      // ignoreIdMismatch is set. A link with no announced id always passes.
      if (!ignoreIdMismatch && announced != null && announced != stream.rxUUID) {
        fail(SecurityException("$tag: peer stream id ${stream.rxUUID} is not $announced"))
        return@setOnStreamReady
      }
      delegate.update(ConnectionState.LinkEncrypted, isInitiatorProxy)
      // Header and data go out as one frame. Any securer status other than Ok becomes
      // InternalError.
      val connection =
          Connection { header, data ->
            val frame = ByteBuffer.allocate(header.remaining() + data.remaining())
            frame.put(header).put(data).flip()
            if (stream.send(frame) == SecurerStatus.Ok) Error.Ok else Error.InternalError
          }
      stream.setOnReceived { connection.onReceivedWithInterrupt(it) }
      // The key exchange's challenges tie authentication to this stream. Both must be set once the
      // stream is ready, or the non-null assertions throw.
      authenticationDelegate.registerServices(
          connection,
          Hash.from(streamSecurer.txChallenge!!),
          Hash.from(streamSecurer.rxChallenge!!),
          looper,
      )
      delegate.update(ConnectionState.LinkReadyToAuthenticate, isInitiatorProxy)
      authenticationDelegate.authenticate(
          authSuccess = { succeed(stream) },
          authFailure = { fail(it) },
          connectionStateDelegate = delegate,
          isOffload = isInitiatorProxy,
      )
    }
    // The timeout covers authentication too. succeed and fail cancel it by clearing the handler.
    handler.postDelayed(
        { fail(TimeoutException("$tag: not secured within ${deviceConfig.secureStreamTimeoutMs} ms")) },
        deviceConfig.secureStreamTimeoutMs,
    )
    delegate.update(ConnectionState.LinkEncryptionStarted, isInitiatorProxy)
    // If attaching or activating throws IllegalStateException, fail reports it and returns before
    // the key exchange starts.
    try {
      pipeline.attach(preambleLink, null)
      pipeline.activateInput()
      pipeline.activateOutput()
    } catch (e: IllegalStateException) {
      fail(e)
      return
    }
    // The key exchange starts last, once the pipeline can carry the securer's frames.
    if (streamSecurer.start() != SecurerStatus.Ok) {
      fail(IOException("$tag: the key exchange could not be sent"))
    }
  }
}
