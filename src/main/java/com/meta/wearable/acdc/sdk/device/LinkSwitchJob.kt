/*
 * Drives one device's three links from its leases, its radios and the link setup outcomes.
 * device.linkLeasesFlow feeds onLeases, which sets the per-link lease flags and the pending
 * companion-app lease lists, and radio events for the device's address feed the BLE and BTC event
 * flows. The three connection jobs are given their event flow, lease flag, allowedToConnect and
 * their LinkSetupResult flow. The thirteen input flows are combined into a LinkSwitchInfo snapshot
 * and handed, with this job, to LinkSwitchEventCollector. mainLink, mainPipeline, the mutexes and
 * the result flows are shared with the connection jobs and the wired job, and the rules change
 * them through switchLink, tearDownLink and tearDownMainConnection. dispose only raises
 * shouldDisposeFlow; the teardown runs when terminateIfJobDisposed sees it.
 */
package com.meta.wearable.acdc.sdk.device

import android.annotation.SuppressLint
import com.facebook.wearable.airshield.securer.StreamSecurer
import com.facebook.wearable.connectivity.iolinks.securepipeline.StreamSecureIOLinkPipeline
import com.facebook.wearable.connectivity.linkmanager.api.LinkManager
import com.facebook.wearable.connectivity.linkmanager.api.LinkSwitchVersion
import com.facebook.wearable.connectivity.linkmanager.impl.LinkManagerImpl
import com.facebook.wearable.connectivity.wifi.api.WifiType
import com.facebook.wearable.datax.util.IOScheduler
import com.lorletix.atc.EndLinkSetup.TargetState
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.BtcLeaseResponseSuccess
import com.meta.wearable.acdc.WiFiLeaseResponse
import com.meta.wearable.acdc.common.ACDCLinkError
import com.meta.wearable.acdc.sdk.analytics.api.ACDCEventLogger
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.ACDCReasonType
import com.meta.wearable.acdc.sdk.api.ACDCResultCode
import com.meta.wearable.acdc.sdk.api.ACDCSecureRegistrar
import com.meta.wearable.acdc.sdk.api.BluetoothAdapterProvider
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.acdc.sdk.api.TargetLinkState
import com.meta.wearable.acdc.sdk.api.internal.ILinkSetupFactory
import com.meta.wearable.acdc.sdk.api.internal.ISocketFactory
import com.meta.wearable.acdc.sdk.ACDC
import com.meta.wearable.acdc.sdk.device.common.LinkConnectionJob
import com.meta.wearable.acdc.sdk.device.common.LinkConnectionJobV2
import com.meta.wearable.acdc.sdk.device.common.LinkSetupResult
import com.meta.wearable.acdc.sdk.device.common.LinkStateWithReason
import com.meta.wearable.acdc.sdk.device.common.preambleConnectionReceiver
import com.meta.wearable.acdc.sdk.device.common.unlockSafely
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.log.linkstate.AuxiliaryLinkState
import com.meta.wearable.acdc.sdk.log.linkstate.LinkStateLogger
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import com.meta.wearable.acdc.sdk.socket.bluetooth.BluetoothSocketWrapper
import com.meta.wearable.acdc.sdk.socket.tcp.TcpSocketWrapper
import com.meta.wearable.acdc.sdk.socketfactory.GenericSocketFactory
import com.meta.wearable.acdc.sdk.state.AllowedToConnectEvent
import com.meta.wearable.acdc.sdk.state.ConnectivityIndicator
import com.meta.wearable.acdc.sdk.state.SystemEvent
import com.meta.wearable.acdc.sdk.state.TransportEvent
import com.meta.wearable.acdc.sdk.store.ACDCStore
import com.meta.wearable.acdc.sdk.wired.device.WiredLinkSwitchJob
import com.meta.wearable.acdc.sdk.wired.port.WiredPortProvider
import java.io.IOException
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Keeps the links of one device as its link leases ask: a LOW lease wants the BLE (L2CAP) link, a
 * MEDIUM lease Bluetooth Classic (RFCOMM), a HIGH lease Wi-Fi Direct. Each link has its connection
 * job (socket, link setup, authentication); the first link set up becomes MAIN and carries the
 * device's connection, the others wait READY. On every change of the thirteen inputs the rules
 * run in order, and the first that applies acts: upgrade or downgrade the main link, ask the
 * companion app for the MEDIUM and HIGH leases, tear down links no lease or radio holds any more.
 *
 * When the device's wired port is announced ([WiredPortProvider]), every link is a TCP socket to
 * that port and [WiredLinkSwitchJob] runs the switching in place of these rules.
 */
@SuppressLint("MissingPermission")
internal class LinkSwitchJob(
    private val device: LinkedDeviceImpl,
    private val store: ACDCStore,
    private val registrar: ACDCSecureRegistrar,
    private val linkSetupFactory: ILinkSetupFactory,
    private val socketFactory: ISocketFactory,
    private val bluetoothAdapterProvider: BluetoothAdapterProvider,
    connectivityIndicator: ConnectivityIndicator,
    private val coroutineScope: CoroutineScope,
    private val eventLogger: ACDCEventLogger,
) : Subscription {
  /**
   * Prefixes the log lines, the connection jobs' and wired job's tags and the main pipeline's
   * name.
   */
  val TAG = "ACDC: LinkSwitchJob(${device.metadata.deviceUUID})"
  private val metadata = device.metadata
  private val linkStateLogger = LinkStateLogger()
  /**
   * Set once by dispose; also keeps the delayed reconnect in onMainLinkFailure from firing after
   * disposal.
   */
  private val disposed = AtomicBoolean(false)
  /**
   * Non-null while the device's wired port is announced; read at each decision to pick TCP
   * sockets, drop radio events and skip the radio rules.
   */
  private val wiredPortFlow = WiredPortProvider.getAddressPortFlow(metadata.deviceType)
  /**
   * The stable id's bytes as upper-case two-digit hex joined by colons, e.g. bytes 0x0A and 0xB1
   * give "0A:B1"; it keys the per-device BLE and BTC event flows and names the device in socket
   * errors.
   */
  private val deviceAddress = metadata.deviceStableId.joinToString(":") { "%02X".format(it) }

  /**
   * Ids of the device's current leases, replaced on each lease update.
   */
  val linkLeaseKeysFlow = MutableStateFlow<Set<UUID>>(emptySet())
  /**
   * True while at least one LOW lease exists; the BLE connection job and the BLE rules read it.
   */
  val activeBleLinkLeaseFlow = MutableStateFlow(false)
  val activeBtcLinkLeaseFlow = MutableStateFlow(false)
  val activeWifiDirectLinkLeaseFlow = MutableStateFlow(false)
  /**
   * Leases waiting to be asked of, or given back to, the companion app; createMwaLeases and
   * disposeMwaLeases remove each lease as they handle it, so each is handled once.
   */
  val mwaBtcLinkLeasesToCreateFlow = MutableStateFlow<List<MwaLeaseMetadata>>(emptyList())
  val mwaBtcLinkLeasesToDisposeFlow = MutableStateFlow<List<MwaLeaseMetadata>>(emptyList())
  val mwaWiFiLinkLeasesToCreateFlow = MutableStateFlow<List<MwaLeaseMetadata>>(emptyList())
  val mwaWiFiLinkLeasesToDisposeFlow = MutableStateFlow<List<MwaLeaseMetadata>>(emptyList())
  /**
   * Only cleared here, when the last MEDIUM lease ends.
   */
  val btcMacAddressFlow = MutableStateFlow<String?>(null)
  val wifiDirectAddressPortFlow = MutableStateFlow<Pair<InetAddress, Int>?>(null)
  /**
   * Each event flow replays the last event to new subscribers and buffers two more, dropping the
   * oldest when full, so emit never suspends and tryEmit never fails.
   */
  val wifiDirectEventFlow = eventFlow()
  private val bleEventFlow = eventFlow()
  private val btcEventFlow = eventFlow()
  val systemBluetoothFlow: StateFlow<SystemEvent> = connectivityIndicator.bluetoothSystemEventFlow
  val systemWiFiFlow: StateFlow<SystemEvent> = connectivityIndicator.wifiSystemEventFlow
  /**
   * Null while the link is not set up, otherwise info.targetState says MAIN or READY; written by
   * the connection jobs and by switchLink, tearDownLink and onMainLinkFailure.
   */
  val bleLinkSetupResultFlow = MutableStateFlow<LinkSetupResult?>(null)
  val btcLinkSetupResultFlow = MutableStateFlow<LinkSetupResult?>(null)
  val wifiDirectLinkSetupResultFlow = MutableStateFlow<LinkSetupResult?>(null)
  /**
   * Raised by dispose; it passes the wired filter, so disposal runs in either mode.
   */
  val shouldDisposeFlow = MutableStateFlow(false)

  /**
   * Companion-app leases known per kind, keyed by lease id; trackMwaLeases diffs each lease update
   * against them.
   */
  private val mwaBtcLeases = mutableMapOf<UUID, MwaLeaseMetadata>()
  private val mwaWiFiLeases = mutableMapOf<UUID, MwaLeaseMetadata>()
  /**
   * Each link's connection mutex, given to its connection job; released here through unlockSafely
   * when a READY link is torn down or the MAIN link fails.
   */
  private val bleMutex = Mutex()
  private val btcMutex = Mutex()
  private val wifiDirectMutex = Mutex()
  /**
   * The link kind that carries the device's connection, DISCONNECTED when none; shared with the
   * connection jobs and the wired job and read by onLinkStateChanged.
   */
  private val mainLink = AtomicReference(LinkState.DISCONNECTED)
  /**
   * Shared with the connection jobs; tearDownMainConnection calls whatever it holds, a no-op until
   * set.
   */
  private val mainConnectionFailureCallback = AtomicReference<(ACDCReason) -> Unit>({})
  /**
   * Built at the first switch around the link that is MAIN then, reused for later switches, and
   * quit when the job terminates.
   */
  private var linkManager: LinkManager? = null
  private var wiredJob: WiredLinkSwitchJob? = null

  /** Carries the device's connection over whichever link is MAIN, secured by link setup or stream. */
  private val mainPipeline =
      StreamSecureIOLinkPipeline("$TAG: main", IOScheduler.duplex()).also { pipeline ->
        device.linkTransport = preambleConnectionReceiver(pipeline)
        pipeline.onReceived = { context -> device.connection.onReceivedWithInterrupt(context.buffer) }
        pipeline.onInputFailure = { e -> onMainLinkFailure(e) }
        pipeline.onOutputFailure = { e -> onMainLinkFailure(e) }
      }

  /**
   * One job per link kind, built with the LinkSwitchJob, each with its own event flow, lease flag,
   * result flow and mutex.
   */
  private val bleJob =
      connectionJob(LinkState.LOW, TargetLinkState.LOW, bleEventFlow, activeBleLinkLeaseFlow, bleLinkSetupResultFlow, bleMutex)
  private val btcJob =
      connectionJob(LinkState.MEDIUM, TargetLinkState.MEDIUM, btcEventFlow, activeBtcLinkLeaseFlow, btcLinkSetupResultFlow, btcMutex)
  private val wifiDirectJob =
      connectionJob(LinkState.HIGH, TargetLinkState.HIGH, wifiDirectEventFlow, activeWifiDirectLinkLeaseFlow, wifiDirectLinkSetupResultFlow, wifiDirectMutex)

  /**
   * Five collectors: leases, BLE events, BTC events, the wired port and the combined snapshot;
   * terminateIfJobDisposed cancels them all.
   */
  private val jobs =
      listOf(
          coroutineScope.launch { device.linkLeasesFlow.collect { onLeases(it.values.toList()) } },
          coroutineScope.launch {
            connectivityIndicator.deviceBLEEventFlow(deviceAddress).collect {
              // Radio events are dropped while wired, so they do not override the CONNECTED events
              // onWiredPort emits.
              if (wiredPortFlow.value == null) bleEventFlow.emit(it)
            }
          },
          coroutineScope.launch {
            connectivityIndicator.deviceBTCEventFlow(deviceAddress).collect {
              if (wiredPortFlow.value == null) btcEventFlow.emit(it)
            }
          },
          coroutineScope.launch { wiredPortFlow.collect { onWiredPort(it) } },
          coroutineScope.launch {
            // The array form of combine is used because the typed overloads take at most five
            // flows; a change in any input builds a new snapshot. While wired, only snapshots with
            // shouldTerminate pass the filter, so the radio rules stay idle but disposal still
            // goes through.
            @Suppress("UNCHECKED_CAST")
            combine(
                    arrayOf<Flow<Any?>>(
                        systemBluetoothFlow,
                        systemWiFiFlow,
                        bleLinkSetupResultFlow,
                        btcLinkSetupResultFlow,
                        wifiDirectLinkSetupResultFlow,
                        activeBleLinkLeaseFlow,
                        activeBtcLinkLeaseFlow,
                        activeWifiDirectLinkLeaseFlow,
                        mwaWiFiLinkLeasesToCreateFlow,
                        mwaWiFiLinkLeasesToDisposeFlow,
                        mwaBtcLinkLeasesToCreateFlow,
                        mwaBtcLinkLeasesToDisposeFlow,
                        shouldDisposeFlow,
                    ),
                ) { a, b, c, d, e, f, g, h, i, j, k, l, m ->
                  LinkSwitchInfoFactory(
                      a as SystemEvent,
                      b as SystemEvent,
                      c as LinkSetupResult?,
                      d as LinkSetupResult?,
                      e as LinkSetupResult?,
                      f as Boolean,
                      g as Boolean,
                      h as Boolean,
                      i as List<MwaLeaseMetadata>,
                      j as List<MwaLeaseMetadata>,
                      k as List<MwaLeaseMetadata>,
                      l as List<MwaLeaseMetadata>,
                      m as Boolean,
                  )
                }
                .filter { wiredPortFlow.value == null || (it as LinkSwitchInfo).shouldTerminate }
                .collect { LinkSwitchEventCollector<Unit>(this@LinkSwitchJob).emit(it as LinkSwitchInfo) }
          },
      )

  /**
   * A second dispose returns false and changes nothing; the links stay up until the combined flow
   * delivers the raised flag.
   */
  override fun dispose(): Boolean {
    if (!disposed.compareAndSet(false, true)) return false
    shouldDisposeFlow.value = true
    return true
  }

  // region Inputs

  /** LOW leases hold the BLE link; MEDIUM and HIGH leases are asked of the companion app. */
  private fun onLeases(leases: List<com.meta.wearable.acdc.sdk.subscription.LinkLease>) {
    linkLeaseKeysFlow.value = leases.map { it.id }.toSet()
    // Any LOW lease is enough to want BLE; BLE needs no companion-app lease.
    activeBleLinkLeaseFlow.value = leases.any { it.targetState == TargetLinkState.LOW }
    // While wired, MEDIUM and HIGH leases set their lease flags directly instead of queuing
    // companion-app requests.
    val wired = wiredPortFlow.value != null
    trackMwaLeases(
        leases.filter { it.targetState == TargetLinkState.MEDIUM },
        mwaBtcLeases,
        mwaBtcLinkLeasesToCreateFlow,
        mwaBtcLinkLeasesToDisposeFlow,
        if (wired) activeBtcLinkLeaseFlow else null,
    ) {
      // Runs only when not wired and no MEDIUM lease is left: the BTC link is no longer wanted and
      // its MAC address is forgotten.
      activeBtcLinkLeaseFlow.value = false
      btcMacAddressFlow.value = null
    }
    trackMwaLeases(
        leases.filter { it.targetState == TargetLinkState.HIGH },
        mwaWiFiLeases,
        mwaWiFiLinkLeasesToCreateFlow,
        mwaWiFiLinkLeasesToDisposeFlow,
        if (wired) activeWifiDirectLinkLeaseFlow else null,
    ) {
      activeWifiDirectLinkLeaseFlow.value = false
      wifiDirectAddressPortFlow.value = null
    }
  }

  /**
   * New leases are to be created with the companion app, ended ones disposed; over the wired port
   * no companion-app lease is needed and [direct] follows the leases itself.
   */
  private fun trackMwaLeases(
      leases: List<com.meta.wearable.acdc.sdk.subscription.LinkLease>,
      known: MutableMap<UUID, MwaLeaseMetadata>,
      toCreate: MutableStateFlow<List<MwaLeaseMetadata>>,
      toDispose: MutableStateFlow<List<MwaLeaseMetadata>>,
      direct: MutableStateFlow<Boolean>?,
      onNone: () -> Unit,
  ) {
    // Example, not wired: known {L1}, update [L2]: L2 enters known and is appended to toCreate; L1
    // leaves known, is dropped from toCreate if still there and appended to toDispose; known is
    // not empty, so onNone does not run.
    val ids = leases.map { it.id }.toSet()
    val added = leases.filter { it.id !in known }.map { MwaLeaseMetadata(it.id, it.attribution, it) }
    val removed = known.values.filter { it.leaseId !in ids }
    added.forEach { known[it.leaseId] = it }
    removed.forEach { known.remove(it.leaseId) }
    if (direct != null) {
      // While wired the flag is true exactly while some lease of this kind is known, and nothing
      // is queued.
      direct.value = known.isNotEmpty()
      return
    }
    if (added.isNotEmpty()) toCreate.value = toCreate.value + added
    if (removed.isNotEmpty()) {
      // A lease that ends before its creation was asked is taken out of toCreate but still queued
      // for disposal.
      toCreate.value = toCreate.value.filter { lease -> removed.none { it.leaseId == lease.leaseId } }
      toDispose.value = toDispose.value + removed
    }
    if (known.isEmpty()) onNone()
  }

  /** A wired port announced makes every link a TCP socket to it, switched by [WiredLinkSwitchJob]. */
  private suspend fun onWiredPort(addressPort: Pair<InetAddress, Int>?) {
    // When the port is withdrawn the wired job goes; the radio collectors pass events again
    // because they read wiredPortFlow on each event.
    if (addressPort == null) {
      wiredJob?.dispose()
      wiredJob = null
      return
    }
    ACDCLog.i(TAG, "Wired port announced: $addressPort")
    // The wired job is built on the first announcement only; a later announcement only re-emits
    // CONNECTED below.
    if (wiredJob == null) {
      wiredJob =
          WiredLinkSwitchJob(
              TAG,
              metadata,
              bleLinkSetupResultFlow,
              bleEventFlow,
              activeBleLinkLeaseFlow,
              bleMutex,
              btcLinkSetupResultFlow,
              btcEventFlow,
              activeBtcLinkLeaseFlow,
              btcMutex,
              wifiDirectLinkSetupResultFlow,
              wifiDirectEventFlow,
              activeWifiDirectLinkLeaseFlow,
              wifiDirectMutex,
              mainLink,
              mainPipeline,
              device.connection,
              coroutineScope,
              ::onLinkStateChanged,
              linkStateLogger,
              eventLogger,
              ::tearDownMainConnection,
          )
      // The companion app's leases are not needed over the wire: the leases hold the links.
      val current = device.linkLeasesFlow.value.values.toList()
      // Leases that arrived before the port was announced are read here, since onLeases sets these
      // flags only on its next update.
      activeBtcLinkLeaseFlow.value = current.any { it.targetState == TargetLinkState.MEDIUM }
      activeWifiDirectLinkLeaseFlow.value = current.any { it.targetState == TargetLinkState.HIGH }
    }
    // CONNECTED on all three event flows lets each connection job try its TCP socket; replay keeps
    // it for a job that subscribes later.
    listOf(bleEventFlow, btcEventFlow, wifiDirectEventFlow).forEach { it.emit(TransportEvent.CONNECTED) }
  }

  // endregion

  // region Connection jobs

  private fun eventFlow() =
      MutableSharedFlow<TransportEvent>(
          replay = 1,
          extraBufferCapacity = 2,
          onBufferOverflow = BufferOverflow.DROP_OLDEST,
      )

  /** Link setup secures the link, or the stream securer when [ACDC.useSecureStream] chose it. */
  private fun connectionJob(
      linkState: LinkState,
      @TargetLinkState logTargetLinkState: Int,
      eventFlow: MutableSharedFlow<TransportEvent>,
      leaseFlow: StateFlow<Boolean>,
      resultFlow: MutableStateFlow<LinkSetupResult?>,
      mutex: Mutex,
  ): Subscription =
      if (ACDC.secureStreamEnabled) {
        // With ACDC.secureStreamEnabled each link gets a V2 job and a new StreamSecurer of its
        // own; otherwise the link setup factory secures it, and both kinds get the same flows,
        // mutex, main link and socket factory.
        LinkConnectionJobV2(
            tagPrefix = TAG,
            deviceMetadata = metadata,
            targetLinkState = linkState,
            logTargetLinkState = logTargetLinkState,
            connectionEventFlow = eventFlow,
            activeLinkLeaseFlow = leaseFlow,
            coroutineScope = coroutineScope,
            store = store,
            streamSecurer = StreamSecurer(),
            registrar = registrar,
            connectionMutex = mutex,
            mainLink = mainLink,
            mainPipeline = mainPipeline,
            mainConnectionFailureCallback = mainConnectionFailureCallback,
            linkSetupResultFlow = resultFlow,
            onLinkStateChanged = ::onLinkStateChanged,
            socketFactory = GenericSocketFactory { session -> buildSocket(linkState, session) },
            sendInitialPreambleMessage = null,
            combineDelegate = { _, events, lease -> allowedToConnect(linkState, events, lease) },
            linkStateLogger = linkStateLogger,
            eventLogger = eventLogger,
        )
      } else {
        LinkConnectionJob(
            tagPrefix = TAG,
            deviceMetadata = metadata,
            targetLinkState = linkState,
            logTargetLinkState = logTargetLinkState,
            connectionEventFlow = eventFlow,
            activeLinkLeaseFlow = leaseFlow,
            coroutineScope = coroutineScope,
            store = store,
            linkSetupFactory = linkSetupFactory,
            registrar = registrar,
            connectionMutex = mutex,
            mainLink = mainLink,
            mainPipeline = mainPipeline,
            mainConnectionFailureCallback = mainConnectionFailureCallback,
            linkSetupResultFlow = resultFlow,
            onLinkStateChanged = ::onLinkStateChanged,
            socketFactory = GenericSocketFactory { session -> buildSocket(linkState, session) },
            sendInitialPreambleMessage = null,
            combineDelegate = { _, events, lease -> allowedToConnect(linkState, events, lease) },
            linkStateLogger = linkStateLogger,
            eventLogger = eventLogger,
        )
      }

  /** A link may connect while its transport is not known to be down; the reason names the event. */
  private fun allowedToConnect(
      linkState: LinkState,
      events: SharedFlow<TransportEvent>,
      lease: StateFlow<Boolean>,
  ): Flow<Triple<AllowedToConnectEvent, Boolean, ACDCReason>> =
      combine(events, lease) { event, hasLease ->
        val (certain, uncertain) =
            when {
              // While wired, every link kind reports the generic OS codes, since all of them use
              // the same TCP port.
              wiredPortFlow.value != null ->
                  ACDCResultCode.OS_CONNECTION_EVENT to ACDCResultCode.OS_POTENTIAL_CONNECTION_EVENT
              linkState == LinkState.LOW ->
                  ACDCResultCode.OS_BLE_CONNECTION_EVENT to ACDCResultCode.OS_POTENTIAL_BLE_CONNECTION_EVENT
              linkState == LinkState.MEDIUM ->
                  ACDCResultCode.OS_BTC_CONNECTION_EVENT to ACDCResultCode.OS_POTENTIAL_BTC_CONNECTION_EVENT
              else -> ACDCResultCode.OS_CONNECTION_EVENT to ACDCResultCode.OS_POTENTIAL_CONNECTION_EVENT
            }
        // Only a DISCONNECTED event forbids connecting; for example a BTC link with
        // UNCERTAIN_CONNECTION and a lease gives (ALLOWED, true,
        // OS_POTENTIAL_BTC_CONNECTION_EVENT).
        Triple(
            if (event == TransportEvent.DISCONNECTED) AllowedToConnectEvent.NOT_ALLOWED
            else AllowedToConnectEvent.ALLOWED,
            hasLease,
            ACDCReason(
                if (event == TransportEvent.CONNECTED) certain else uncertain,
                "The $linkState transport reported $event",
                ACDCReasonType.NORMAL,
            ),
        )
      }

  /** The wired port when announced, else the link's own radio. */
  private fun buildSocket(linkState: LinkState, session: UUID): Result<GenericSocket, ACDCReason> {
    // While wired, all three links open a TCP socket to the same announced address and port,
    // whatever their kind.
    wiredPortFlow.value?.let { (address, port) ->
      return Result.success(TcpSocketWrapper(socketFactory.buildSocket(), address, port, WifiType.WiredTcp, session))
    }
    // LOW and MEDIUM get a BluetoothSocketWrapper whose lambda is called for each connection
    // attempt.
    return when (linkState) {
      // HIGH fails with an UNSURE reason until wifiDirectAddressPortFlow holds a peer address.
      LinkState.HIGH ->
          wifiDirectAddressPortFlow.value?.let { (address, port) ->
            Result.success(
                TcpSocketWrapper(socketFactory.buildSocket(), address, port, WifiType.WifiDirectClient, session))
          }
              ?: Result.failure(
                  ACDCReason(
                      ACDCResultCode.WIFI_DIRECT_SOCKET_FAILED_TO_CONNECT_DUE_TO_IO_EXCEPTION,
                      "No Wi-Fi Direct peer address from the companion app yet",
                      ACDCReasonType.UNSURE,
                  ))
      else ->
          Result.success(
              BluetoothSocketWrapper(
                  coroutineScope,
                  { attempt -> bluetoothSocket(linkState, attempt) },
                  session,
                  linkState,
              ))
    }
  }

  /**
   * The Bluetooth socket of a LOW or MEDIUM link. Neither the L2CAP PSM of the BLE link nor the
   * RFCOMM service record of the Bluetooth Classic link is known to this SDK, so both end here.
   */
  private fun bluetoothSocket(
      linkState: LinkState,
      session: UUID,
  ): Result<android.bluetooth.BluetoothSocket, ACDCReason> {
    val adapter = bluetoothAdapterProvider.bluetoothAdapter
    // A missing or disabled adapter is checked first and reported as NORMAL, ahead of the
    // link-specific REGRETTABLE_ERROR reasons.
    val reason =
        when {
          adapter == null || !adapter.isEnabled ->
              ACDCReason(ACDCResultCode.BLUETOOTH_SYSTEM_DISABLED, "Bluetooth is off", ACDCReasonType.NORMAL)
          linkState == LinkState.LOW ->
              ACDCReason(
                  ACDCResultCode.BLUETOOTH_PSM_PARSING_ERROR,
                  "[session=$session] The L2CAP PSM of $deviceAddress is not known",
                  ACDCReasonType.REGRETTABLE_ERROR,
              )
          else ->
              ACDCReason(
                  ACDCResultCode.FAILED_TO_CREATE_RFCOMM_SOCKET,
                  "[session=$session] The RFCOMM service of ${btcMacAddressFlow.value ?: deviceAddress} is not known",
                  ACDCReasonType.REGRETTABLE_ERROR,
              )
        }
    return Result.failure(reason)
  }

  /**
   * MAIN link changes go to the device; while a link is MAIN, another link connecting or dropping
   * does not change the device's state.
   */
  private fun onLinkStateChanged(linkStateWithReason: LinkStateWithReason): LinkStateWithReason {
    val main = mainLink.get()
    // Example: MAIN is MEDIUM and the BLE job reports CONNECTING; the device is not told and the
    // caller gets MEDIUM with BLE's reason. A state outside NOT_CONNECTED, or any state while no
    // link is MAIN, goes through to the device.
    if (main != LinkState.DISCONNECTED && linkStateWithReason.state in NOT_CONNECTED) {
      return LinkStateWithReason(main, linkStateWithReason.reason)
    }
    linkStateLogger.logMainLinkState(linkStateWithReason.state, linkStateWithReason.reason)
    return device.onLinkStateChanged(linkStateWithReason)
  }

  /** The MAIN link broke: the device is disconnected until a link is set up again. */
  private fun onMainLinkFailure(e: IOException) {
    // getAndSet lets only the first failure act; both failure hooks may fire for one break, and a
    // MAIN link already cleared by tearDownMainConnection is ignored.
    val lost = mainLink.getAndSet(LinkState.DISCONNECTED)
    if (lost == LinkState.DISCONNECTED) return
    ACDCLog.e(TAG, "The MAIN $lost link failed", e)
    val reason =
        ACDCReason(
            when (lost) {
              LinkState.LOW -> ACDCResultCode.L2CAP_SOCKET_FAILURE_DUE_TO_IO_EXCEPTION
              LinkState.MEDIUM -> ACDCResultCode.RFCOMM_SOCKET_FAILURE_DUE_TO_IO_EXCEPTION
              else -> ACDCResultCode.WIFI_DIRECT_SOCKET_FAILURE_DUE_TO_IO_EXCEPTION
            },
            "The MAIN $lost link failed: ${e.message}",
            ACDCReasonType.UNSURE,
        )
    // The device is disconnected before the lost link's slot is cleared.
    tearDownMainConnection(reason)
    val (resultFlow, mutex, events) = slot(lost)
    // Closing the socket and clearing the result means no rule sees a MAIN link there any more;
    // the mutex is then released.
    resultFlow.value?.socket?.close()
    resultFlow.value = null
    mutex.unlockSafely()
    linkStateLogger.logAuxiliaryLinkState(lost, AuxiliaryLinkState.DISCONNECTED, reason)
    // After RECONNECT_DELAY_MS (2 000 ms) an UNCERTAIN_CONNECTION event reaches the link's
    // connection job, and allowedToConnect maps it to ALLOWED.
    coroutineScope.launch {
      // Try again while the link is still wanted; the connection job waits for the lease.
      delay(RECONNECT_DELAY_MS)
      if (!disposed.get()) events.emit(TransportEvent.UNCERTAIN_CONNECTION)
    }
  }

  /** Ends the device's connection over the MAIN link and reports it DISCONNECTED. */
  private fun tearDownMainConnection(reason: ACDCReason) {
    // mainLink is cleared before onLinkStateChanged runs, so the DISCONNECTED report reaches the
    // device instead of being masked as the old MAIN state.
    mainLink.set(LinkState.DISCONNECTED)
    mainPipeline.detach()
    device.connection.reset()
    // Called after the pipeline is detached and the connection reset.
    mainConnectionFailureCallback.get()(reason)
    onLinkStateChanged(LinkStateWithReason(LinkState.DISCONNECTED, reason))
  }

  /**
   * The result flow, mutex and event flow of a link kind; any state other than LOW and MEDIUM maps
   * to the Wi-Fi Direct slot.
   */
  private fun slot(state: LinkState) =
      when (state) {
        LinkState.LOW -> Triple(bleLinkSetupResultFlow, bleMutex, bleEventFlow)
        LinkState.MEDIUM -> Triple(btcLinkSetupResultFlow, btcMutex, btcEventFlow)
        else -> Triple(wifiDirectLinkSetupResultFlow, wifiDirectMutex, wifiDirectEventFlow)
      }

  // endregion

  // region Rules

  internal fun upgradeFromBleToWiFiDirect(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      upgrade(info, info.activeBleLinkSetupAttemptResult, info.activeWifiDirectLinkSetupAttemptResult, info.hasActiveWifiDirectLinkLease, LinkState.LOW, LinkState.HIGH)

  /**
   * An upgrade needs the lower link MAIN, the higher one READY and the higher lease held; the
   * lower link stays READY. Example: BLE MAIN, BTC READY and a MEDIUM lease make BTC MAIN and BLE
   * READY.
   */
  internal fun upgradeFromBleToBtc(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      upgrade(info, info.activeBleLinkSetupAttemptResult, info.activeBtcLinkSetupAttemptResult, info.hasActiveBtcLinkLease, LinkState.LOW, LinkState.MEDIUM)

  internal fun upgradeFromBtcToWiFiDirect(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      upgrade(info, info.activeBtcLinkSetupAttemptResult, info.activeWifiDirectLinkSetupAttemptResult, info.hasActiveWifiDirectLinkLease, LinkState.MEDIUM, LinkState.HIGH)

  /**
   * Applies only once no HIGH lease is left and a MEDIUM lease is; the Wi-Fi Direct link is then
   * torn down.
   */
  internal fun downgradeFromWiFiDirectToBtc(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      downgrade(info, info.activeWifiDirectLinkSetupAttemptResult, info.activeBtcLinkSetupAttemptResult, info.hasActiveBtcLinkLease && !info.hasActiveWifiDirectLinkLease, LinkState.HIGH, LinkState.MEDIUM)

  /**
   * Applies only when neither a MEDIUM nor a HIGH lease is left; with a MEDIUM lease the BTC
   * downgrade is the one that can apply.
   */
  internal fun downgradeFromWiFiDirectToBle(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      downgrade(info, info.activeWifiDirectLinkSetupAttemptResult, info.activeBleLinkSetupAttemptResult, info.hasActiveBleLinkLease && !info.hasActiveBtcLinkLease && !info.hasActiveWifiDirectLinkLease, LinkState.HIGH, LinkState.LOW)

  /**
   * Requires no Wi-Fi Direct link at all, not only no HIGH lease.
   */
  internal fun downgradeFromBtcToBle(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      downgrade(info, info.activeBtcLinkSetupAttemptResult, info.activeBleLinkSetupAttemptResult, info.hasActiveBleLinkLease && !info.hasActiveBtcLinkLease && info.activeWifiDirectLinkSetupAttemptResult == null, LinkState.MEDIUM, LinkState.LOW)

  /**
   * A READY link while no link is MAIN is left over from a lost MAIN connection.
   */
  internal fun resetDanglingBleReadyLink(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      resetDangling(info, LinkState.LOW, info.activeBleLinkSetupAttemptResult, info.activeBtcLinkSetupAttemptResult, info.activeWifiDirectLinkSetupAttemptResult)

  internal fun resetDanglingBtcReadyLink(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      resetDangling(info, LinkState.MEDIUM, info.activeBtcLinkSetupAttemptResult, info.activeBleLinkSetupAttemptResult, info.activeWifiDirectLinkSetupAttemptResult)

  internal fun resetDanglingWiFiDirectReadyLink(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      resetDangling(info, LinkState.HIGH, info.activeWifiDirectLinkSetupAttemptResult, info.activeBleLinkSetupAttemptResult, info.activeBtcLinkSetupAttemptResult)

  /**
   * Tears down the link whether MAIN or READY once its lease flag is false.
   */
  internal fun teardownBleUponNoMoreLowLinkLeases(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      tearDownUnless(info, LinkState.LOW, info.activeBleLinkSetupAttemptResult, info.hasActiveBleLinkLease)

  internal fun teardownBtcUponNoMoreMediumLinkLeases(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      tearDownUnless(info, LinkState.MEDIUM, info.activeBtcLinkSetupAttemptResult, info.hasActiveBtcLinkLease)

  internal fun teardownWiFiDirectUponNoMoreHighLinkLeases(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      tearDownUnless(info, LinkState.HIGH, info.activeWifiDirectLinkSetupAttemptResult, info.hasActiveWifiDirectLinkLease)

  internal fun tearDownBluetoothLinksWhenBluetoothDisabled(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> {
    // Skipped while wired, where the links are TCP and do not use the Bluetooth radio.
    if (info.systemBluetoothState != SystemEvent.DISABLED || wiredPortFlow.value != null ||
        (info.activeBleLinkSetupAttemptResult == null && info.activeBtcLinkSetupAttemptResult == null)) {
      return Result.failure(info)
    }
    ACDCLog.i(TAG, "Bluetooth is off, tearing down the BLE and BTC links")
    info.activeBleLinkSetupAttemptResult?.let { tearDownLink(LinkState.LOW, it) }
    info.activeBtcLinkSetupAttemptResult?.let { tearDownLink(LinkState.MEDIUM, it) }
    return Result.success(Unit)
  }

  internal fun tearDownWiFiLinksWhenWiFiDisabled(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> {
    val result = info.activeWifiDirectLinkSetupAttemptResult
    if (info.systemWifiState != SystemEvent.DISABLED || wiredPortFlow.value != null || result == null) {
      return Result.failure(info)
    }
    ACDCLog.i(TAG, "Wi-Fi is off, tearing down the Wi-Fi Direct link")
    tearDownLink(LinkState.HIGH, result)
    return Result.success(Unit)
  }

  internal fun terminateIfJobDisposed(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> {
    if (!info.shouldTerminate) return Result.failure(info)
    ACDCLog.i(TAG, "Job disposed, tearing down every link")
    // The wired job and the connection jobs are disposed before the links are closed.
    wiredJob?.dispose()
    listOf(bleJob, btcJob, wifiDirectJob).forEach { it.dispose() }
    listOf(
            LinkState.LOW to info.activeBleLinkSetupAttemptResult,
            LinkState.MEDIUM to info.activeBtcLinkSetupAttemptResult,
            LinkState.HIGH to info.activeWifiDirectLinkSetupAttemptResult,
        )
        .forEach { (state, result) -> result?.let { tearDownLink(state, it) } }
    // Every lease still known is added to the dispose lists, so none stays lent after termination.
    disposeMwaBtcLeases(info.copy(mwaBtcLinkLeasesToDispose = info.mwaBtcLinkLeasesToDispose + mwaBtcLeases.values))
    disposeMwaWiFiLeases(info.copy(mwaWiFiLinkLeasesToDispose = info.mwaWiFiLinkLeasesToDispose + mwaWiFiLeases.values))
    linkManager?.quit()
    // Also cancels the collector running this rule; it stops at its next suspension point, so no
    // further snapshot is handled.
    jobs.forEach { it.cancel() }
    return Result.success(Unit)
  }

  /** Asks the companion app for the MEDIUM and HIGH leases waiting to be created. */
  internal fun createMwaLeases(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> {
    if (info.mwaBtcLinkLeasesToCreate.isEmpty() && info.mwaWiFiLinkLeasesToCreate.isEmpty()) {
      return Result.failure(info)
    }
    val leasesCreated = Ref.BooleanRef()
    // Each lease leaves its pending list before it is asked for, so a failed request is not
    // repeated by the next snapshot; the changed list re-triggers the combined flow.
    info.mwaBtcLinkLeasesToCreate.forEach { lease ->
      mwaBtcLinkLeasesToCreateFlow.value = mwaBtcLinkLeasesToCreateFlow.value.filterNot(BtcLeaseIdPredicate(lease))
      requestMwaBtcLease(lease)
          .onSuccess(BtcLeaseSuccessHandler(this, lease))
          .onFailure(BtcLeaseErrorHandler(this, lease))
          .onSuccess { LeasesCreatedFlagSetterOne(leasesCreated)(Unit) }
    }
    info.mwaWiFiLinkLeasesToCreate.forEach { lease ->
      mwaWiFiLinkLeasesToCreateFlow.value = mwaWiFiLinkLeasesToCreateFlow.value.filterNot(WiFiLeaseIdPredicate(lease))
      requestMwaWiFiLease(lease)
          .onSuccess(WiFiLeaseSuccessHandler(this, lease))
          .onFailure(WiFiLeaseErrorHandler(this, lease))
          .onSuccess { LeasesCreatedFlagSetterTwo(leasesCreated)(Unit) }
    }
    // leasesCreated is only logged.
    ACDCLog.d(TAG, "Companion app leases asked for, some created: ${leasesCreated.element}")
    return Result.success(Unit)
  }

  internal fun disposeMwaLeases(info: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> {
    if (info.mwaBtcLinkLeasesToDispose.isEmpty() && info.mwaWiFiLinkLeasesToDispose.isEmpty()) {
      return Result.failure(info)
    }
    disposeMwaBtcLeases(info)
    disposeMwaWiFiLeases(info)
    return Result.success(Unit)
  }

  /** Gives the companion app back the BTC leases of [info] no longer needed. */
  internal fun disposeMwaBtcLeases(info: LinkSwitchInfo) {
    val leasesDisposed = Ref.BooleanRef()
    info.mwaBtcLinkLeasesToDispose.forEach { lease ->
      mwaBtcLinkLeasesToDisposeFlow.value = mwaBtcLinkLeasesToDisposeFlow.value.filterNot(MwaBtcLeaseIdMatcher(lease))
      disposeMwaLease(lease)
          .onSuccess(DisposeMwaBtcLeaseSuccessLogger(this, lease))
          .onFailure(DisposeMwaBtcLeaseFailureLogger(this, lease))
          .onSuccess(MwaLeasesDisposedFlagSetter(leasesDisposed))
    }
    // The BTC lease flag is cleared only once no BTC lease is known, whatever the dispose calls
    // returned.
    if (mwaBtcLeases.isEmpty()) activeBtcLinkLeaseFlow.value = false
  }

  private fun disposeMwaWiFiLeases(info: LinkSwitchInfo) {
    val leasesDisposed = Ref.BooleanRef()
    info.mwaWiFiLinkLeasesToDispose.forEach { lease ->
      mwaWiFiLinkLeasesToDisposeFlow.value = mwaWiFiLinkLeasesToDisposeFlow.value.filterNot(MwaWiFiLeaseIdMatcher(lease))
      disposeMwaLease(lease)
          .onSuccess(DisposeMwaWiFiLeaseSuccessLogger(this, lease))
          .onFailure(DisposeMwaWiFiLeaseFailureLogger(this, lease))
          .onSuccess(MwaLeasesDisposedFlagSetterSecond(leasesDisposed))
    }
    if (mwaWiFiLeases.isEmpty()) activeWifiDirectLinkLeaseFlow.value = false
  }

  /**
   * The companion app's ACDCService offers this SDK no lease calls: Bluetooth Classic is not
   * coordinated by it, so the app sets the BTC link up itself (the error handler's fallback).
   */
  private fun requestMwaBtcLease(lease: MwaLeaseMetadata): Result<BtcLeaseResponseSuccess, ACDCLinkError> =
      Result.failure(ACDCLinkError.BTC_COORDINATION_NOT_SUPPORTED)

  /** Nor can it lend a Wi-Fi Direct peer address; the HIGH lease is refused. */
  private fun requestMwaWiFiLease(lease: MwaLeaseMetadata): Result<WiFiLeaseResponse, ACDCLinkError> =
      Result.failure(ACDCLinkError.BTC_COORDINATION_NOT_SUPPORTED)

  /** Nothing was lent by the companion app, so nothing is owed back. */
  private fun disposeMwaLease(lease: MwaLeaseMetadata): Result<Unit, ACDCLinkError> = Result.success(Unit)

  private fun upgrade(
      info: LinkSwitchInfo,
      from: LinkSetupResult?,
      to: LinkSetupResult?,
      wanted: Boolean,
      fromState: LinkState,
      toState: LinkState,
  ): Result<Unit, LinkSwitchInfo> {
    // The rule applies only when the start link is MAIN, the target link is READY and the target
    // is wanted.
    if (from?.info?.targetState != TargetState.MAIN || to?.info?.targetState != TargetState.READY || !wanted) {
      return Result.failure(info)
    }
    switchLink(fromState, from, toState, to)
    return Result.success(Unit)
  }

  private fun downgrade(
      info: LinkSwitchInfo,
      from: LinkSetupResult?,
      to: LinkSetupResult?,
      wanted: Boolean,
      fromState: LinkState,
      toState: LinkState,
  ): Result<Unit, LinkSwitchInfo> {
    if (from?.info?.targetState != TargetState.MAIN || to?.info?.targetState != TargetState.READY || !wanted) {
      return Result.failure(info)
    }
    // Only after a successful switch is the start link, now READY, torn down, which also releases
    // its mutex; on a failed switch switchLink already closed both.
    switchLink(fromState, from, toState, to)?.let { tearDownLink(fromState, it) }
    return Result.success(Unit)
  }

  private fun resetDangling(
      info: LinkSwitchInfo,
      state: LinkState,
      result: LinkSetupResult?,
      other: LinkSetupResult?,
      third: LinkSetupResult?,
  ): Result<Unit, LinkSwitchInfo> {
    // Applies only while neither of the other two links is MAIN.
    if (result?.info?.targetState != TargetState.READY ||
        other?.info?.targetState == TargetState.MAIN ||
        third?.info?.targetState == TargetState.MAIN) {
      return Result.failure(info)
    }
    ACDCLog.d(TAG, "Main link was severed unexpectedly and $state was READY, so resetting $state")
    tearDownLink(state, result)
    // tryEmit cannot fail on these DROP_OLDEST flows, so the reconnect event is always queued.
    slot(state).third.tryEmit(TransportEvent.UNCERTAIN_CONNECTION)
    return Result.success(Unit)
  }

  private fun tearDownUnless(
      info: LinkSwitchInfo,
      state: LinkState,
      result: LinkSetupResult?,
      wanted: Boolean,
  ): Result<Unit, LinkSwitchInfo> {
    // A missing link or a held lease leaves the rule unapplied.
    if (result == null || wanted) return Result.failure(info)
    ACDCLog.d(TAG, "$state is ${result.info.targetState} while there are no $state link leases, tearing down")
    tearDownLink(state, result)
    return Result.success(Unit)
  }

  /**
   * Moves the MAIN connection from one link to the other. @return the start link, now READY, or
   * null when the switch failed and both links were torn down.
   */
  private fun switchLink(
      fromState: LinkState,
      from: LinkSetupResult,
      toState: LinkState,
      to: LinkSetupResult,
  ): LinkSetupResult? {
    ACDCLog.d(TAG, "Switching from $fromState to $toState")
    // The manager wraps the link that was MAIN at the first switch and the device's connection.
    val manager = linkManager ?: LinkManagerImpl(from.link, device.connection, mainPipeline).also { linkManager = it }
    val metadata =
        runCatching {
              // Waits on get() for the outcome; the switch uses version V2, the target's rollover
              // and LINK_SWITCH_TIMEOUT_MS (10 000 ms).
              manager
                  .switchLink(to.link, TargetState.READY, to.info.rollover, 0, LinkSwitchVersion.V2, LINK_SWITCH_TIMEOUT_MS)
                  .get()
            }
            .getOrElse {
              ACDCLog.e(TAG, "Switching from $fromState to $toState failed, tearing both down", it)
              // On failure the target link is cleared and closed, the start link's socket closed
              // and the device disconnected.
              tearDownLink(toState, to)
              from.socket.close()
              tearDownMainConnection(
                  ACDCReason(1058, "Link switching from $fromState to $toState failed: ${it.message}", ACDCReasonType.REGRETTABLE_ERROR))
              return null
            }
    // mainLink changes first, then both result flows get swapped target states, and each changed
    // value re-triggers the combined flow; for BLE to BTC, mainLink becomes MEDIUM, BTC's result
    // MAIN and BLE's READY.
    mainLink.set(toState)
    slot(toState).first.value = LinkSetupResult(to.info.copy(targetState = TargetState.MAIN), to.link, to.socket)
    val fromReady = LinkSetupResult(from.info.copy(targetState = TargetState.READY), from.link, from.socket)
    slot(fromState).first.value = fromReady
    val reason = ACDCReason(ACDCResultCode.UPGRADED_FROM_MEDIUM_TO_HIGH, "Switched from $fromState to $toState ($metadata)", ACDCReasonType.NORMAL)
    // Reaches the device, since mainLink already names toState.
    onLinkStateChanged(LinkStateWithReason(toState, reason))
    linkStateLogger.logAuxiliaryLinkState(fromState, AuxiliaryLinkState.READY, reason)
    linkStateLogger.logAuxiliaryLinkState(toState, AuxiliaryLinkState.MAIN, reason)
    return fromReady
  }

  /** Clears the link and closes its socket; a MAIN link's failure then disconnects the device. */
  private fun tearDownLink(state: LinkState, result: LinkSetupResult) {
    val (resultFlow, mutex, _) = slot(state)
    // Cleared before the socket is closed, so the rules stop seeing this link first.
    resultFlow.value = null
    result.socket.close()
    // A MAIN link's mutex is not released here.
    if (result.info.targetState == TargetState.READY) mutex.unlockSafely()
  }

  // endregion

  /** The thirteen inputs the rules look at, in the order of [LinkSwitchInfoFactory]. */
  internal data class LinkSwitchInfo(
      val systemBluetoothState: SystemEvent,
      val systemWifiState: SystemEvent,
      val activeBleLinkSetupAttemptResult: LinkSetupResult?,
      val activeBtcLinkSetupAttemptResult: LinkSetupResult?,
      val activeWifiDirectLinkSetupAttemptResult: LinkSetupResult?,
      val hasActiveBleLinkLease: Boolean,
      val hasActiveBtcLinkLease: Boolean,
      val hasActiveWifiDirectLinkLease: Boolean,
      val mwaWiFiLinkLeasesToCreate: List<MwaLeaseMetadata>,
      val mwaWiFiLinkLeasesToDispose: List<MwaLeaseMetadata>,
      val mwaBtcLinkLeasesToCreate: List<MwaLeaseMetadata>,
      val mwaBtcLinkLeasesToDispose: List<MwaLeaseMetadata>,
      val shouldTerminate: Boolean,
  )

  private companion object {
    /**
     * 10 seconds, given to each link switch.
     */
    val LINK_SWITCH_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10)
    const val RECONNECT_DELAY_MS = 2_000L
    /**
     * Reports in these states from a link that is not MAIN are masked by onLinkStateChanged while
     * another link is MAIN.
     */
    val NOT_CONNECTED = setOf(LinkState.DISCONNECTED, LinkState.CONNECTING, LinkState.CONNECTING_UNSURE)
  }
}
