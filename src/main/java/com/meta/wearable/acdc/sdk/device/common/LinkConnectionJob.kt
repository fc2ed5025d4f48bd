/*
 * Runs connection attempts for one target link state of a linked device. Construction launches a
 * coroutine that collects the flow built by combineDelegate from transport events and the
 * link-lease state, using a collector made from this job. For each attempt the helpers run in
 * order: connectToSocket, then createPreambleLink, which attaches the socket's buffered link to
 * preamblePipeline with both directions off, then performAirshield, which encrypts and
 * authenticates over preambleConnection. On a MAIN result the secured link moves onto the shared
 * mainPipeline. The mainLink reference, connectionMutex and linkSetupResultFlow are passed in from
 * outside, so the failure paths must reset them consistently.
 */
package com.meta.wearable.acdc.sdk.device.common

import android.Manifest
import android.annotation.SuppressLint
import android.os.Looper
import androidx.annotation.RequiresPermission
import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.IOLinkInputRollover
import com.facebook.wearable.connectivity.iolinks.pipeline.IOLinkPipeline
import com.facebook.wearable.connectivity.security.linksetup.InterruptErrors
import com.facebook.wearable.connectivity.security.linksetup.LinkSetup
import com.facebook.wearable.connectivity.security.linksetup.LinkSetupConfig
import com.facebook.wearable.connectivity.security.linksetup.SetLinkResult
import com.facebook.wearable.datax.Connection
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
import com.meta.wearable.acdc.sdk.api.internal.ILinkSetupFactory
import com.meta.wearable.acdc.sdk.auth.ConstellationAuthentication
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.log.linkstate.AuxiliaryLinkState
import com.meta.wearable.acdc.sdk.log.linkstate.LinkStateLogger
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import com.meta.wearable.acdc.sdk.socketfactory.GenericSocketFactory
import com.meta.wearable.acdc.sdk.state.AllowedToConnectEvent
import com.meta.wearable.acdc.sdk.state.AllowedToConnectManager
import com.meta.wearable.acdc.sdk.state.TransportEvent
import com.meta.wearable.acdc.sdk.store.ACDCStore
import com.lorletix.atc.EndLinkSetup
import java.io.IOException
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.collections.ArrayDeque
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * connectionCoroutineJob is declared after the other instance properties, so all of them are
 * initialized before the launched collector can touch this job.
 */
@SuppressLint("MissingPermission")
@Suppress("TooGenericExceptionCaught")
internal class LinkConnectionJob(
    private val tagPrefix: String,
    val deviceMetadata: LinkedDeviceMetadata,
    val targetLinkState: LinkState,
    val logTargetLinkState: Int,
    connectionEventFlow: SharedFlow<TransportEvent>,
    activeLinkLeaseFlow: StateFlow<Boolean>,
    coroutineScope: CoroutineScope,
    private val store: ACDCStore,
    private val linkSetupFactory: ILinkSetupFactory,
    private val registrar: ACDCSecureRegistrar,
    val connectionMutex: Mutex,
    val mainLink: AtomicReference<LinkState>,
    val mainPipeline: IOLinkPipeline,
    val mainConnectionFailureCallback: AtomicReference<(ACDCReason) -> Unit>,
    val linkSetupResultFlow: MutableStateFlow<LinkSetupResult?>,
    val onLinkStateChanged: (LinkStateWithReason) -> LinkStateWithReason,
    val socketFactory: GenericSocketFactory,
    private val sendInitialPreambleMessage: ((GenericSocket) -> Unit)?,
    private val combineDelegate: suspend (
        CoroutineScope,
        SharedFlow<TransportEvent>,
        StateFlow<Boolean>
    ) -> Flow<
        Triple<AllowedToConnectEvent, Boolean, ACDCReason>,
    >,
    val linkStateLogger: LinkStateLogger,
    val eventLogger: ACDCEventLogger,
) : Subscription {
  /**
   * Joins the prefix with the target link state, so log lines from jobs for different link states
   * can be told apart.
   */
  val TAG = "${tagPrefix}: $targetLinkState"
  /**
   * Lets dispose cancel the coroutine once, whichever thread calls it first.
   */
  private val disposed = AtomicBoolean(false)

  /**
   * Both are created by performAirshield for one handshake, and handlePreambleConnectionFailure
   * detaches them and sets them back to null.
   */
  var auth: ConstellationAuthentication? = null
  var linkSetup: LinkSetup? = null

  /**
   * Carries the unsecured handshake traffic on a duplex scheduler; the secured MAIN link is later
   * moved to mainPipeline.
   */
  val preamblePipeline =
      IOLinkPipeline("$TAG: Pipeline", scheduler = IOScheduler.Companion.duplex())
  /**
   * The also block sends received data to handlePreambleConnectionOnReceived and IO failures from
   * both directions to the failure handler; those lambdas run later, after preambleConnection has
   * been assigned.
   */
  val preambleConnection =
      Connection(preambleConnectionReceiver(preamblePipeline)).also {
        preamblePipeline.onReceived = { context -> handlePreambleConnectionOnReceived(context) }
        preamblePipeline.onInputFailure = { e -> handlePreambleConnectionFailure(e) }
        preamblePipeline.onOutputFailure = { e -> handlePreambleConnectionFailure(e) }
      }

  /**
   * Gets the reason returned by onLinkStateChanged, not the original failure reason; the default
   * does nothing.
   */
  var onPreambleConnectionFailure: (ACDCReason) -> Unit = {}

  /** The session whose link setup is under way; a failed session clears only itself. */
  val connectedSession = AtomicReference<UUID?>(null)
  /**
   * The same scope that runs connectionCoroutineJob.
   */
  val connectionJobScope = coroutineScope
  /** Steps run on the connected socket before link setup; this job has none. */
  val linkStartupSteps = emptyList<LinkStartupStep>()
  /** Whether this job may go on connecting; a failed attempt withdraws it. */
  val allowedToConnectState = MutableStateFlow(AllowedToConnectEvent.ALLOWED)
  val allowedToConnectManager = AllowedToConnectManager()

  /**
   * Runs until the combined flow completes or dispose cancels it.
   */
  private val connectionCoroutineJob =
      coroutineScope.launch {
        ACDCLog.d(TAG, "Starting connection job")

        combineDelegate(this, connectionEventFlow, activeLinkLeaseFlow)
            .collect(connectionFlowCollector(this@LinkConnectionJob))

        ACDCLog.d(TAG, "Connection job finished")
      }

  /**
   * compareAndSet makes the first call cancel the job and return true; every later call returns
   * false and does nothing.
   */
  override fun dispose(): Boolean {
    val isDisposed = disposed.compareAndSet(false, true)
    if (isDisposed) {
      connectionCoroutineJob.cancel()
    }
    return isDisposed
  }

  companion object {
    /**
     * Used for both the input and output buffer sizes of the preamble link.
     */
    private const val LINK_BUFFER_SIZE = 8192
    /**
     * Ten seconds, which is 10000 ms, used as both the encrypt timeout and the set-link timeout of
     * LinkSetupConfig.
     */
    private val LINK_SETUP_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10)
  }

  // region Connection

  /**
   * @param session A UUID for this connection attempt, for logging purposes.
   */
  internal suspend fun connectToSocket(
      session: UUID,
      socket: GenericSocket
  ): Result<GenericSocket, ACDCReason> {
    ACDCLog.i(TAG, "[session=$session] Connecting to socket...")
    // fold sends the connect result to a success or a failure handler, and each is built with the
    // socket so it can act on it.
    return socket.connect().fold(ConnectToSocketSuccess(socket), ConnectToSocketFailure(socket))
  }

  /**
   * Creates a buffered IOLink from the given socket and attaches it pre-emptively
   * to the preamble pipeline's input and output. If the pipeline rejects the link,
   * the socket is closed and a failure is returned.
   *
   * @param session A UUID for this connection attempt, for logging purposes.
   */
  @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
  internal fun createPreambleLink(
      session: UUID,
      socket: GenericSocket
  ): Result<Pair<IOLink, GenericSocket>, ACDCReason> {
    ACDCLog.i(TAG, "[session=$session] Creating preamble link...")
    return try {
      // The same size is passed for both buffers.
      val link = socket.buildLink(LINK_BUFFER_SIZE, LINK_BUFFER_SIZE)
      // Both directions stay off after attach; performAirshield turns output on before sending and
      // encrypting, and turns input on last.
      preamblePipeline.deactivateInput()
      preamblePipeline.deactivateOutput()
      // A null second argument means no carried-over input; the MAIN path later passes the setup's
      // rollover in the same position.
      preamblePipeline.attach(link, null)
      Result.success(link to socket)
    } catch (e: IllegalStateException) {
      ACDCLog.e(
          TAG,
          "[session=$session] Failed to attach $targetLinkState link to preamble pipeline",
      )
      // The socket is closed here, so the caller receives a failure with no open socket left to
      // clean up.
      socket.close()

      Result.failure(
          ACDCReason(
              ACDCResultCode.IO_LINK_FAILED_TO_ATTACH_TO_PREAMBLE_PIPELINE,
              "Failed to attach $targetLinkState link to preamble pipeline",
              type = ACDCReasonType.REGRETTABLE_ERROR,
          )
      )
    }
  }

  /**
   * Callers must first win isResumed, because resuming a continuation twice throws. The
   * compareAndSet resets mainLink only while it still equals this job's target state, so a main
   * link held by another state is left alone.
   */
  internal fun handleAirshieldFailure(
      cont: Continuation<Result<LinkSetupResult, ACDCReason>>,
      socket: GenericSocket,
      reason: ACDCReason
  ) {
    mainLink.compareAndSet(targetLinkState, LinkState.DISCONNECTED)
    preamblePipeline.deactivateInput()
    preamblePipeline.deactivateOutput()
    socket.close()
    cont.resume(Result.failure(reason))
  }

  /**
   * Tears down the preamble state in a set order: pipeline, connection, link setup and then auth.
   * Next it reports DISCONNECTED, closes the socket of any stored setup result, releases
   * connectionMutex and clears the result flow.
   */
  internal fun handlePreambleConnectionFailure(reason: ACDCReason) {
    preamblePipeline.detach()
    preambleConnection.reset()
    linkSetup?.detach()
    linkSetup = null
    auth?.detach()
    auth = null

    // The callback may return a different reason, and that returned reason is the one passed on to
    // onPreambleConnectionFailure.
    val mainDisconnectReason =
        onLinkStateChanged(LinkStateWithReason(LinkState.DISCONNECTED, reason)).reason

    onPreambleConnectionFailure(mainDisconnectReason)
    linkStateLogger.logAuxiliaryLinkState(
        targetLinkState,
        AuxiliaryLinkState.DISCONNECTED,
        reason
    )
    // Closes the socket of a stored result before the flow is nulled, so that socket is not left
    // open after the reference to it is dropped.
    linkSetupResultFlow.value?.socket?.close()
    connectionMutex.unlockSafely()
    linkSetupResultFlow.value = null
  }

  /**
   * Wraps an input or output IOException from the preamble pipeline as an UNSURE reason that
   * carries the exception message.
   */
  private fun handlePreambleConnectionFailure(e: IOException) {
    ACDCLog.e(TAG, "Preamble Connection failure, closing...", exception = e)

    handlePreambleConnectionFailure(
        ACDCReason(
            ACDCResultCode.IO_LINK_CLOSED_DUE_TO_IO_EXCEPTION,
            "The socket failed due to an IOException during preamble. " +
                "This is normal, it means the bluetooth connection was severed. ${e.message}",
            type = ACDCReasonType.UNSURE,
        )
    )
  }

  /**
   * Hook for handling data received on the preamble link. When the link setup abandons the
   * connection, the pending input is handed over to [LinkSetup] as rollover data so no bytes
   * are lost.
   */
  internal fun handlePreambleConnectionOnReceived(context: IOLinkPipeline.ReceiveContext) {
    // Feeds the buffer to the connection. Only two interrupt codes get special handling, and any
    // other outcome needs no action here.
    when (val errorCode = preambleConnection.onReceivedWithInterrupt(context.buffer)) {
      InterruptErrors.Abandoned -> {
        // Takes the input off the pipeline so the abandoned preamble stops reading.
        val input = context.detachInput()
        // The rollover keeps the detached input's queued buffers, or an empty deque if there are
        // none. Its received list starts with the fragment polled from the connection, followed by
        // the input's earlier received buffers.
        linkSetup?.setRollover(
            IOLinkInputRollover(
                queued = input?.rollover?.queued ?: ArrayDeque(),
                received =
                    ArrayDeque<ByteBuffer>().apply {
                      add(preambleConnection.receiveFragment.poll())
                      input?.rollover?.received?.let { addAll(it) }
                    },
            )
        )
      }
      InterruptErrors.FragmentRejectedTryAgain -> {
        // Puts the rejected fragment back on the context so it is offered again.
        context.enqueue(preambleConnection.receiveFragment.poll())
      }
    }
  }

  /**
   * @param session A UUID for this connection attempt, for logging purposes.
   */
  internal suspend fun performAirshield(
      session: UUID,
      preambleLink: IOLink,
      socket: GenericSocket
  ): Result<LinkSetupResult, ACDCReason> = suspendCoroutine { cont ->
    ACDCLog.i(TAG, "[session=$session] Performing airshield...")

    // A new authenticator is created for each call and bound to the shared preambleConnection,
    // which it uses for this session.
    this.auth =
        ConstellationAuthentication(
            session = session,
            connection = preambleConnection,
            store = store,
            registrar = registrar,
        )
    // The callbacks that can resume cont all share this flag: link ready, link error and detached,
    // and it is also passed to the auth completion handler. Whichever callback flips it first
    // resumes cont, and the others stop there.
    val isResumed = AtomicBoolean(false)

    // Encryption start is logged before the link setup exists, so the start event comes before any
    // success or failure event from the callbacks.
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

    // Once encryption succeeds, authentication starts with the challenges it produced. onLinkError
    // logs the encryption failure even when cont has already been resumed, but it then returns
    // without acting. onTxFinished detaches the preamble output and flushes it.
    linkSetup =
        linkSetupFactory.build(
            config =
                LinkSetupConfig(
                    encryptTimeoutMs = LINK_SETUP_TIMEOUT_MS,
                    setLinkTimeoutMs = LINK_SETUP_TIMEOUT_MS,
                ),
            connection = preambleConnection,
            pipeline = preamblePipeline,
            onLinkEncrypted = { challenges ->
              eventLogger.logEncryptionSuccess(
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
              ACDCLog.d(
                  TAG,
                  "[session=$session] Link is encrypted, awaiting authentication with challenges $challenges",
              )
              eventLogger.logAuthStart(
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
              auth?.startAuthentication(
                  challenges = challenges,
                  onComplete =
                      AirshieldSetupResultHandler(
                          this,
                          session,
                          isResumed,
                          cont,
                          socket,
                      ),
              )
            },
            onLinkSetup =
                performAirshieldLinkReady(
                    isResumed = isResumed,
                    session = session,
                    preambleLink = preambleLink,
                    cont = cont,
                    socket = socket,
                ),
            onLinkError = { t ->
              ACDCLog.e(TAG, "[session=$session] Link setup failed", exception = t)
              val reason =
                  ACDCReason(
                      ACDCResultCode.LINK_SETUP_FAILED,
                      "Airshield link setup failed to encrypt: ${t.message}",
                      type = ACDCReasonType.REGRETTABLE_ERROR,
                  )
              eventLogger.logEncryptionFailure(
                  ACDCLinkConnectionEvent(
                      session,
                      System.currentTimeMillis(),
                      deviceMetadata.deviceUUID,
                      deviceMetadata.deviceType,
                      logTargetLinkState,
                      reason.resultCode,
                      reason.resultMessage,
                  )
              )
              if (!isResumed.compareAndSet(false, true)) return@build
              handleAirshieldFailure(cont, socket, reason)
            },
            onTxFinished = { preamblePipeline.detachOutput()?.flush() },
            onDetached = {
              ACDCLog.i(
                  TAG,
                  "[session=$session] Link setup detached, likely because the socket was abruptly closed",
              )
              val reason =
                  ACDCReason(
                      ACDCResultCode.LINK_SETUP_DETACHED,
                      "Airshield link setup was detached, meaning the DataX service was unregistered, likely because the socket was abruptly closed",
                      type = ACDCReasonType.UNSURE,
                  )
              if (!isResumed.compareAndSet(false, true)) return@build
              handleAirshieldFailure(cont, socket, reason)
            },
            true,
            timeoutLooper = Looper.getMainLooper(),
        )

    // Output must be active before the preamble message and encrypt can write to the link.
    preamblePipeline.activateOutput()
    sendInitialPreambleMessage?.invoke(socket)
    // Sends nothing if the link setup has not been built.
    linkSetup?.encrypt()
    // Input is turned on last, so replies arrive only once linkSetup and auth are in place.
    preamblePipeline.activateInput()
  }
  /**
   * Handles the link setup result: the link takes the setup's encryption. The MAIN link is attached
   * to [mainPipeline] with the input read past the setup and reported connected.
   *
   * @param session A UUID for this connection attempt, for logging purposes.
   */
  internal fun performAirshieldLinkReady(
      isResumed: AtomicBoolean,
      session: UUID,
      preambleLink: IOLink,
      cont: Continuation<Result<LinkSetupResult, ACDCReason>>,
      socket: GenericSocket,
  ): (SetLinkResult) -> Unit = { result ->
    if (isResumed.compareAndSet(false, true)) {
      // Runs only when this callback wins isResumed; a later call does nothing.
      ACDCLog.i(TAG, "[session=$session] Link is set up as ${result.targetState}")
      // Frees the preamble pipeline before the copied link is attached anywhere else.
      preamblePipeline.detach()
      // The copy uses the setup's IDs. The link-layer transport becomes the input transformer and
      // the application-layer transport becomes the output transformer.
      val link =
          preambleLink.copy(
              txId = result.txUUID,
              rxId = result.rxUUID,
              inputTransformer = result.linkLayerTransport,
              outputTransformer = result.applicationLayerTransport,
          )
      // MAIN is the only target state that attaches to mainPipeline and reports a state change.
      // Any other target state resumes with an unattached link and leaves it to the caller.
      if (result.targetState == EndLinkSetup.TargetState.MAIN) {
        try {
          // The rollover holds input already read past the setup, so mainPipeline delivers those
          // bytes first.
          mainPipeline.attach(link, result.rollover)
          mainPipeline.activateInput()
          mainPipeline.activateOutput()
          val reason =
              ACDCReason(
                  ACDCResultCode.CONNECTED_AND_SECURE_WITH_AIRSHIELD,
                  "The device is securely connected and authenticated over $targetLinkState using airshield",
                  ACDCReasonType.NORMAL,
              )
          // The new state is reported before cont is resumed.
          onLinkStateChanged(LinkStateWithReason(targetLinkState, reason))
          linkStateLogger.logAuxiliaryLinkState(targetLinkState, AuxiliaryLinkState.MAIN, reason)
          cont.resume(Result.success(LinkSetupResult(result, link, socket)))
        } catch (e: IllegalStateException) {
          ACDCLog.e(TAG, "[session=$session] Failed to attach secure link to main pipeline", e)
          // isResumed is already true at this point, so the failure handler is called directly.
          handleAirshieldFailure(
              cont,
              socket,
              ACDCReason(
                  ACDCResultCode.SECURE_LINK_FAILED_TO_ATTACH_TO_MAIN_PIPELINE,
                  "Failed to attach secure $targetLinkState link to main pipeline: ${e.message}",
                  ACDCReasonType.REGRETTABLE_ERROR,
              ),
          )
        }
      } else {
        // The socket and copied link go back to the caller unattached.
        cont.resume(Result.success(LinkSetupResult(result, link, socket)))
      }
    }
  }
  // endregion
}
