package com.meta.wearable.acdc.sdk.device.common

import android.os.Looper
import com.facebook.wearable.airshield.securer.StreamSecurer
import com.facebook.wearable.connectivity.interfaces.ConnectionStateDelegator
import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.NoopLinkTransformer
import com.facebook.wearable.connectivity.iolinks.securepipeline.StreamSecureIOLinkPipeline
import com.facebook.wearable.connectivity.security.linksetup.SetLinkResult
import com.facebook.wearable.connectivity.security.streamsecurer.LinkSecurerForStream
import com.facebook.wearable.connectivity.security.streamsecurer.SecureStreamResult
import com.facebook.wearable.datax.util.IOScheduler
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.analytics.api.ACDCEventLogger
import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.ACDCReasonType
import com.meta.wearable.acdc.sdk.api.ACDCResultCode
import com.meta.wearable.acdc.sdk.api.ACDCSecureRegistrar
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.api.LinkedDeviceMetadata
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.acdc.sdk.api.internal.ILinkSecurerForStreamFactory
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.log.linkstate.AuxiliaryLinkState
import com.meta.wearable.acdc.sdk.log.linkstate.LinkStateLogger
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import com.meta.wearable.acdc.sdk.socketfactory.GenericSocketFactory
import com.meta.wearable.acdc.sdk.state.AllowedToConnectEvent
import com.meta.wearable.acdc.sdk.state.TransportEvent
import com.meta.wearable.acdc.sdk.store.ACDCStore
import com.lorletix.atc.EndLinkSetup
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Connection job for one link of a device.
 *
 * On creation a coroutine is launched that collects the flow produced by [combineDelegate].
 *
 * The connection steps are:
 * 1. **Socket Connection:** Connects the socket.
 *    See: [connectToSocket].
 * 2. **Preamble Establishment:** Builds the preamble link from the socket and deactivates
 *    [preamblePipeline].
 *    See: [createPreambleLink].
 * 3. **Airshield Handshake:** Performs the handshake using [streamSecurer].
 *    See: [performAirshieldWithStreamSecurer].
 * 4. **Main Pipeline Attachment:** Attaches the secured link to [mainPipeline] when this is the
 *    main link.
 *    See: [handleLinkSecurerSuccess].
 *
 * **Lifecycle:**
 * - Created when a new connection is requested.
 * - Cancelled by [dispose].
 *
 * **Thread Safety:**
 * - [disposed] is an atomic flag, so [dispose] can be called from any thread.
 */
internal class LinkConnectionJobV2(
    private val tagPrefix: String,

    /** Metadata about the device this connection job manages. */
    internal val deviceMetadata: LinkedDeviceMetadata,

    /** The link state this job connects; claimed in [mainLink] when no main link is connected. */
    internal val targetLinkState: LinkState,

    /** Numeric form of [targetLinkState] used in analytics events. */
    internal val logTargetLinkState: Int,

    /** Flow of transport events, passed to [combineDelegate]. */
    connectionEventFlow: SharedFlow<TransportEvent>,

    /** State flow of the active link lease, passed to [combineDelegate]. */
    activeLinkLeaseFlow: StateFlow<Boolean>,

    /** Coroutine scope in which the connection job is launched. */
    coroutineScope: CoroutineScope,

    /** Store passed to the authentication delegate of the link securer. */
    private val store: ACDCStore,

    /** Stream securer used for the Airshield handshake. */
    private val streamSecurer: StreamSecurer,

    /** Registrar passed to the authentication delegate of the link securer. */
    private val registrar: ACDCSecureRegistrar,

    /** Connection lock; released when the preamble connection fails. */
    internal val connectionMutex: Mutex,

    /**
     * Atomic reference tracking the [LinkState] of the main link. Used to decide whether this link
     * becomes the main link.
     */
    private val mainLink: AtomicReference<LinkState>,

    /** Pipeline the secured link is attached to when this link becomes the main link. */
    private val mainPipeline: StreamSecureIOLinkPipeline,

    /** Callback for failures of the main connection. */
    internal val mainConnectionFailureCallback: AtomicReference<(ACDCReason) -> Unit>,

    /**
     * Holds the current link setup result. Cleared after a preamble connection failure.
     */
    internal val linkSetupResultFlow: MutableStateFlow<LinkSetupResult?>,

    /**
     * Callback invoked when the link state changes. Returns the state together with the reason to
     * report.
     */
    val onLinkStateChanged: (LinkStateWithReason) -> LinkStateWithReason,

    /** Factory for the sockets used by this connection job. */
    internal val socketFactory: GenericSocketFactory,

    /** Optional function that sends the initial preamble message over the socket. */
    private val sendInitialPreambleMessage: ((GenericSocket) -> Unit)?,

    /**
     * Combines the transport events and the active link lease into the flow collected by the
     * connection job.
     */
    private val combineDelegate: suspend (
        CoroutineScope,
        SharedFlow<TransportEvent>,
        StateFlow<Boolean>,
    ) -> Flow<Triple<AllowedToConnectEvent, Boolean, ACDCReason>>,

    /** Logger for link state transitions and debugging. */
    internal val linkStateLogger: LinkStateLogger,

    /** Event logger for ACDC analytics events. */
    internal val eventLogger: ACDCEventLogger,

    /** Optional factory used instead of creating a [LinkSecurerForStream]. */
    val linkSecurerForStreamFactory: ILinkSecurerForStreamFactory? = null,
) : Subscription {

  val TAG = "$tagPrefix: $targetLinkState"

  private val disposed = AtomicBoolean(false)

  /**
   * The IOLink pipeline dedicated to the Airshield preamble handshake.
   *
   * Its input and output are deactivated before the preamble link is used; it is detached and its
   * security reset when the preamble is abandoned on failure.
   */
  private val preamblePipeline: StreamSecureIOLinkPipeline =
      StreamSecureIOLinkPipeline(
          debugTag = "$TAG: Pipeline",
          scheduler = IOScheduler.duplex(),
      )

  /**
   * The failure callback invoked during preamble failures. Can be replaced.
   */
  var onPreambleConnectionFailure: (ACDCReason) -> Unit = { _ -> }

  /**
   * The coroutine Job running the connection flow. Cancelled by [dispose].
   */
  private val connectionCoroutineJob: Job =
      coroutineScope.launch {
        ACDCLog.d(TAG, "Starting connection job")
        val flow =
            combineDelegate(
                this,
                connectionEventFlow,
                activeLinkLeaseFlow,
            )
        // Collection runs until the combined flow completes or the job is cancelled by dispose;
        // after that the finish message is logged.
        flow.collect(connectionFlowCollector(this@LinkConnectionJobV2))
        ACDCLog.d(TAG, "Connection job finished")
      }

  /**
   * Establishes a connection to the remote device using the provided socket.
   *
   * This method calls `socket.connect()` and returns the socket if successful. On failure the
   * socket is closed and the [ACDCReason] is returned.
   *
   * @param session The session UUID for logging and correlation.
   * @param socket The socket to connect to the remote device.
   * @return A [Result] containing the connected socket on success, or [ACDCReason] on failure.
   */
  suspend fun connectToSocket(
      session: UUID,
      socket: GenericSocket,
  ): Result<GenericSocket, ACDCReason> {
    ACDCLog.i(TAG, "[session=$session] Connecting to socket...")

    // On failure the socket is closed before the reason is returned, so callers never receive an
    // unconnected socket to clean up.
    val result = socket.connect()

    fun connectToSocketSuccess(socket: GenericSocket): (Unit) -> Result<GenericSocket, ACDCReason> =
        { _ -> Result.success(socket) }

    // Closing happens inside the fold, so only the failure branch releases the socket.
    fun connectToSocketFailure(socket: GenericSocket): (ACDCReason) -> Result<GenericSocket, ACDCReason> =
        { failure ->
          socket.close()
          Result.failure(failure)
        }

    return result.fold(
        connectToSocketSuccess(socket),
        connectToSocketFailure(socket),
    )
  }

  /**
   * Creates the Airshield preamble link for the connection job.
   *
   * This method builds the binary transport (via [GenericSocket.buildLink]) from the underlying
   * [socket] and deactivates the input and output of [preamblePipeline].
   *
   * If link creation fails with an [IllegalStateException], it closes the [socket] and returns a
   * failure [ACDCReason].
   *
   * @param session The session UUID for logging and correlation.
   * @param socket The connected socket.
   * @return A [Pair] of the new [IOLink] and corresponding [socket], or a failure [ACDCReason].
   */
  fun createPreambleLink(
      session: UUID,
      socket: GenericSocket,
  ): Result<Pair<IOLink, GenericSocket>, ACDCReason> {
    ACDCLog.i(TAG, "[session=$session] Creating preamble link...")

    return try {
      // Wrap socket in IOLink
      val initialLink = socket.buildLink(
          LINK_BUFFER_SIZE,
          LINK_BUFFER_SIZE,
      )

      // Deactivate the preamble pipeline's input and output.
      preamblePipeline.deactivateInput()
      // The preamble pipeline is kept inactive while the raw preamble link carries the handshake.
      preamblePipeline.deactivateOutput()

      // Return the link together with its backing socket.
      Result.success(Pair(initialLink, socket))
    } catch (e: IllegalStateException) {
      // Building the link from the socket failed
      ACDCLog.e(TAG, "[session=$session] Failed to create preamble $targetLinkState link")
      // The socket is closed here because the caller gets only the failure reason back and no
      // handle to the socket.
      socket.close()
      Result.failure(
          ACDCReason(
              resultCode = 1,
              resultMessage =
                  "Failed to create $targetLinkState IOLink from socket during preamble setup: ${e.message}",
              type = ACDCReasonType.REGRETTABLE_ERROR,
          )
      )
    }
  }

  /**
   * Handles failure scenarios of the Airshield handshake.
   *
   * This utility method centralizes the failure logic:
   * 1.  Releases the main link claim if this link held it.
   * 2.  Deactivates, detaches and resets the security of [preamblePipeline].
   * 3.  Closes the provided [socket] to release the underlying transport.
   * 4.  Clears the callbacks of [streamSecurer].
   * 5.  Resumes the pending coroutine with a [Result.failure].
   *
   * @param continuation The coroutine to resume with the failure result.
   * @param socket The socket to close.
   * @param reason The ACDCReason detailing the cause of the failure.
   */
  fun handleAirshieldFailure(
      continuation: Continuation<Result<LinkSetupResult, ACDCReason>>,
      socket: GenericSocket,
      reason: ACDCReason,
  ) {
    // Releases the claim only if this link holds it; when another link is main, the compare fails
    // and that link keeps the slot.
    mainLink.compareAndSet(targetLinkState, LinkState.DISCONNECTED)
    // Deactivate the preamble pipeline's input and output.
    preamblePipeline.deactivateInput()
    preamblePipeline.deactivateOutput()
    // Detach the preamble pipeline and reset its security.
    preamblePipeline.detach()
    preamblePipeline.resetSecurity()
    socket.close()
    // All three callbacks are cleared so that a late event from the securer cannot act on a link
    // that has already failed.
    streamSecurer.setOnStreamClosed(null)
    streamSecurer.setOnPreambleReady(null)
    streamSecurer.setOnStreamReady(null)
    // This is the only resume on the failure path; callers must guard it so the continuation is
    // resumed once.
    continuation.resume(Result.failure(reason))
  }

  /**
   * Handles a successful link setup from the link securer.
   *
   * If this is the main link, the secure link is attached to [mainPipeline], the pipeline is
   * activated, and the new link state is reported and logged. The coroutine is then resumed with
   * a [Result.success] containing the [LinkSetupResult].
   *
   * @param session The session UUID for logging and correlation.
   * @param secureStreamResult The result from the link securer.
   * @param socket The socket that originated this connection attempt.
   * @param isMainLink A flag indicating if this is the main link, which requires attaching the
   *   link to [mainPipeline] and logging the main state.
   * @param continuation The coroutine to resume with the result.
   */
  fun handleLinkSecurerSuccess(
      session: UUID,
      secureStreamResult: SecureStreamResult,
      socket: GenericSocket,
      isMainLink: Boolean,
      continuation: Continuation<Result<LinkSetupResult, ACDCReason>>,
  ) {
    ACDCLog.i(
        TAG,
        "[session=$session] Link is fully set up, encrypted, and ready to use",
    )

    // If the link is the "main" or primary connection we need to update the main app pipeline,
    // notify state listeners, and log the active connection.
    if (isMainLink) {
      val anyLink = secureStreamResult.link
      val rollover = secureStreamResult.rollover

      try {
        mainPipeline.attach(link = anyLink, rollover = rollover)
      } catch (e: IllegalStateException) {
        ACDCLog.e(TAG, "[session=$session] Failed to attach secure link to main pipeline", e)
        // A failed attach goes through the Airshield failure path, so the main claim taken for
        // this link is released and the continuation is resumed with the failure instead of
        // success. The return below keeps this method from resuming a second time.
        handleAirshieldFailure(
            continuation = continuation,
            socket = socket,
            reason =
                ACDCReason(
                    resultCode = ACDCResultCode.SECURE_LINK_FAILED_TO_ATTACH_TO_MAIN_PIPELINE,
                    resultMessage =
                        "Failed to attach secure $targetLinkState link to main pipeline: ${e.message}",
                    type = ACDCReasonType.REGRETTABLE_ERROR,
                ),
        )
        // Without this return, execution would fall through to the success resume below after the
        // failure resume.
        return
      }

      // Activate the main pipeline to begin processing IO.
      mainPipeline.activateInput()
      mainPipeline.activateOutput()

      val reason =
          ACDCReason(
              resultCode = ACDCResultCode.CONNECTED_AND_SECURE_WITH_AIRSHIELD,
              resultMessage =
                  "The device is securely connected and authenticated over $targetLinkState using airshield with StreamSecurer",
              type = ACDCReasonType.NORMAL,
          )
      // The reason returned by the callback is not used here; only the failure path needs it.
      onLinkStateChanged(LinkStateWithReason(targetLinkState, reason))
      linkStateLogger.logAuxiliaryLinkState(
          targetLinkState = targetLinkState,
          linkState = AuxiliaryLinkState.MAIN,
          reason = reason,
      )
    }

    // Only the link that won the main claim is set up as MAIN; every other link ends setup as
    // READY.
    val targetState = if (isMainLink) EndLinkSetup.TargetState.MAIN else EndLinkSetup.TargetState.READY
    // With link switching enabled the stream IDs come from the securer itself, not from the
    // secured stream, so they hold across switched links.
    val setLinkResult =
        SetLinkResult(
            txUUID = if (streamSecurer.isLinkSwitchingEnabled) streamSecurer.txUUID else secureStreamResult.stream.txUUID,
            rxUUID = if (streamSecurer.isLinkSwitchingEnabled) streamSecurer.rxUUID else secureStreamResult.stream.rxUUID,
            applicationLayerTransport = NoopLinkTransformer(),
            linkLayerTransport = NoopLinkTransformer(),
            targetState = targetState,
            av9Stream = null,
        )

    continuation.resume(
        Result.success(
            LinkSetupResult(
                info = setLinkResult,
                link = secureStreamResult.link,
                socket = socket,
            )
        )
    )
  }

  /**
   * Handles failures during preamble establishment.
   *
   * This centralized handler performs the cleanup and state-management tasks when a connection
   * attempt fails during the preamble phase.
   *
   * @param reason The [ACDCReason] indicating the reason for the failure.
   */
  fun handlePreambleConnectionFailure(reason: ACDCReason) {
    // 1. Detach the preamble pipeline and reset its security.
    preamblePipeline.detach()
    preamblePipeline.resetSecurity()

    // 2. Tear down security callbacks to prevent any pending callbacks.
    streamSecurer.setOnStreamClosed(null)
    streamSecurer.setOnPreambleReady(null)
    streamSecurer.setOnStreamReady(null)

    // 3. Report the disconnected state and the failure
    val desiredReason =
        onLinkStateChanged(LinkStateWithReason(LinkState.DISCONNECTED, reason)).reason
    onPreambleConnectionFailure(desiredReason)

    // 4. Log the disconnected auxiliary link state
    linkStateLogger.logAuxiliaryLinkState(
        targetLinkState = targetLinkState,
        linkState = AuxiliaryLinkState.DISCONNECTED,
        reason = reason,
    )

    // 5. Clean up resources
    linkSetupResultFlow.value?.socket?.close()
    // Releases the connection lock held during the attempt, so another attempt can take it.
    connectionMutex.unlockSafely()

    // 6. Clear the stale result from the flow
    linkSetupResultFlow.value = null
  }

  /**
   * Initiates a secure, authenticated connection to a wearable device using the
   * [LinkSecurerForStream] handshake.
   *
   * This function sends the initial "preamble" message, initializes the [streamSecurer] and starts
   * the secure stream setup. The coroutine is resumed by the result callback or by
   * [handleAirshieldFailure].
   *
   * @param session The session UUID for logging and correlation.
   * @param preambleLink The raw [IOLink] representing the underlying socket connection.
   * @param socket The connected socket to be used for this connection.
   * @return A [Result] containing a [LinkSetupResult] on success, or an [ACDCReason] on failure.
   */
  suspend fun performAirshieldWithStreamSecurer(
      session: UUID,
      preambleLink: IOLink,
      socket: GenericSocket,
  ): Result<LinkSetupResult, ACDCReason> =
      suspendCoroutine<Result<LinkSetupResult, ACDCReason>> { continuation ->
        ACDCLog.i(TAG, "[session=$session] Performing airshield with LinkSecurerForStream...")

        // This flag ensures the `continuation` can only be resumed once.
        // A CAS(false, true) is used to set it to true. If it succeeds (i.e., it was false),
        // the caller "wins the race" and is allowed to handle the failure path.
        // This prevents multiple callbacks from erroneously calling the failure handler.
        val airshieldJobIsPendingCancellation = AtomicBoolean(false)

        eventLogger.logEncryptionStart(
            ACDCLinkConnectionEvent(
                session,
                System.currentTimeMillis(),
                deviceMetadata.deviceUUID,
                deviceMetadata.deviceType,
                logTargetLinkState,
                null,
                null,
            )
        )

        // Send airshield preamble message
        try {
          // When no sender is given, nothing is sent and the handshake starts directly.
          sendInitialPreambleMessage?.invoke(socket)
        } catch (e: Exception) {
          ACDCLog.e(
              TAG,
              "[session=$session] Failed to send initial preamble message",
              e,
          )
          val preambleReason =
              ACDCReason(
                  resultCode = 1,
                  resultMessage = "Failed to send initial preamble message: ${e.message}",
                  type = ACDCReasonType.REGRETTABLE_ERROR,
              )
          // Only the first failure path to flip this flag resumes the continuation; a second
          // resume of the same continuation throws, so a losing caller must do nothing.
          if (airshieldJobIsPendingCancellation.compareAndSet(false, true)) {
            handleAirshieldFailure(
                continuation = continuation,
                socket = socket,
                reason = preambleReason,
            )
          }
          // The return is unconditional, so a losing caller also stops here; the handshake never
          // starts after a send failure.
          return@suspendCoroutine
        }

        try {
          // Initialize the StreamSecurer instance.
          streamSecurer.initialize(
              secureLinkLayerV2 = false,
              isProxyMode = false,
          )
        } catch (e: Exception) {
          ACDCLog.e(TAG, "[session=$session] Failed to initialize stream securer", e)
          val streamSecurerReason =
              ACDCReason(
                  resultCode = 1,
                  resultMessage = "Failed to initialize stream securer: ${e.message}",
                  type = ACDCReasonType.REGRETTABLE_ERROR,
              )
          // Same guard as the preamble send failure: whichever path sets the flag first runs the
          // cleanup and resumes, and any later caller only returns.
          if (airshieldJobIsPendingCancellation.compareAndSet(false, true)) {
            handleAirshieldFailure(
                continuation = continuation,
                socket = socket,
                reason = streamSecurerReason,
            )
          }
          // Initialization failure leaves the main claim untouched, because the claim is taken
          // only after this point.
          return@suspendCoroutine
        }

        // This link becomes the main link if no main link is connected
        val isMainLink = mainLink.compareAndSet(LinkState.DISCONNECTED, targetLinkState)

        val delegate: ConnectionStateDelegator = ACDCConnectionStateDelegate(TAG)
        val resultCallback =
            AirshieldResultCallback(
                airshieldJobIsPendingCancellation,
                this,
                session,
                isMainLink,
                socket,
                continuation,
            )

        // Use the injected factory if present, otherwise create a LinkSecurerForStream
        if (linkSecurerForStreamFactory != null) {
          // The injected factory receives no preamblePipeline, store or registrar; those apply
          // only to the default securer below.
          linkSecurerForStreamFactory.getSecureStream(
              link = preambleLink,
              connectionStateDelegate = delegate,
              relayPSMEnabled = false,
              streamSecurer = streamSecurer,
              asMain = isMainLink,
              encryptionDisabled = false,
              isOffload = false,
              resultCallback = resultCallback,
          )
        } else {
          // Callbacks run on the main looper, and the handshake is bounded by the 10 s setup
          // timeout (10 × 1000 = 10000 ms).
          val secureStream =
              LinkSecurerForStream(
                  pipeline = preamblePipeline,
                  authenticationDelegate =
                      ACDCAuthenticationDelegate(
                          tagPrefix = TAG,
                          store = store,
                          registrar = registrar,
                      ),
                  deviceConfig = ACDCDeviceConfig(secureStreamTimeoutMs = LINK_SETUP_TIMEOUT_MS),
                  looper = Looper.getMainLooper(),
                  ignoreIdMismatch = false,
                  logTag = deviceMetadata.deviceUUID.toString(),
                  null,
                  false,
              )
          secureStream.getSecureStream(
              transport = preambleLink,
              delegate = delegate,
              isProxyMode = false,
              streamSecurer = streamSecurer,
              isMainLink = isMainLink,
              likeSwitchableStream = false,
              isInitiatorProxy = false,
              resultCallback = resultCallback,
          )
        }
      }

  /**
   * Attempts to dispose this subscription and cancel the connection job.
   *
   * @return True if this call disposed the subscription, false if it was already disposed.
   */
  override fun dispose(): Boolean {
    // Compare-and-set makes dispose idempotent: only the first caller sees true and cancels the
    // job, and later calls return false.
    val new = disposed.compareAndSet(false, true)

    // Only dispose and cancel the job if this is a new request, this ensures that there is no
    // additional work done if the subscription has already been disposed.
    if (new) {
      // Cancelling stops the collection of the combined flow; a handshake already suspended stays
      // pending until it is resumed.
      connectionCoroutineJob.cancel()
    }

    return new
  }

  companion object {
    /**
     * Used for both the input and output buffer sizes when building the preamble link.
     */
    private const val LINK_BUFFER_SIZE = 8192

    /** Timeout (milliseconds) for the link setup handshake. */
    private val LINK_SETUP_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10)
  }
}
