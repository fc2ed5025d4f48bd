/*
 * Turns the registrar's registration callbacks into a set of linked devices and a lifecycle state
 * for the SDK's callers. start subscribes to the registrar, and each callback runs
 * onRegistrationChanged, which picks the device list (empty, or one entry per manifest device) and
 * the state. updateDevices diffs that list against the devices held, creating or disposing a
 * LinkedDeviceImpl together with its LinkSwitchJob, and setState announces the new state. stop
 * unsubscribes and empties the device set. The mutable fields are read and written under lock, and
 * the state and device monitors are called while it is held.
 */
package com.meta.wearable.acdc.sdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.HandlerThread
import com.meta.wearable.acdc.sdk.analytics.api.ACDCDeviceDiscoveryEvent
import com.meta.wearable.acdc.sdk.analytics.api.ACDCEventLogger
import com.meta.wearable.acdc.sdk.analytics.api.ACDCStartStopEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.ACDCReasonType
import com.meta.wearable.acdc.sdk.api.ACDCResultCode
import com.meta.wearable.acdc.sdk.api.ACDCSecureRegistrar
import com.meta.wearable.acdc.sdk.api.ACDCState
import com.meta.wearable.acdc.sdk.api.BluetoothAdapterProvider
import com.meta.wearable.acdc.sdk.api.LinkedAppManager
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.acdc.sdk.api.LinkedDeviceMetadata
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.acdc.sdk.api.internal.ILinkSetupFactory
import com.meta.wearable.acdc.sdk.api.internal.ISocketFactory
import com.meta.wearable.acdc.sdk.device.LinkSwitchJob
import com.meta.wearable.acdc.sdk.device.LinkedDeviceImpl
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.log.state.ACDCStateLogger
import com.meta.wearable.acdc.sdk.state.ConnectivityIndicator
import com.meta.wearable.acdc.sdk.store.ACDCStore
import com.meta.wearable.acdc.sdk.subscription.ConcreteSubscription
import com.meta.wearable.acdc.sdk.version.CompanionAppVersionGating
import java.io.PrintWriter
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The real [LinkedAppManager]. Once started it follows the registrar: while the app is registered
 * it loads the stored manifest and keeps one [LinkedDeviceImpl] per device the manifest names,
 * announcing each added or removed device to the device monitors. It runs only when the companion
 * app is new enough and the app holds the Bluetooth permission; [state] says why not otherwise.
 */
internal class LinkedAppManagerImpl(
    private val context: Context,
    private val bluetoothAdapterProvider: BluetoothAdapterProvider,
    private val store: ACDCStore,
    private val connectivityIndicator: ConnectivityIndicator,
    private val workDispatcher: CoroutineDispatcher,
    private val bluetoothDispatcher: CoroutineDispatcher,
    private val connectionSetupFactory: ILinkSetupFactory,
    private val handlerThreadFactory: (String) -> HandlerThread,
    private val secureRegistrar: ACDCSecureRegistrar,
    private val iSockFactory: ISocketFactory,
    private val stateLogger: ACDCStateLogger,
    private val logger: ACDCEventLogger,
    private val companionAppGating: CompanionAppVersionGating,
) : LinkedAppManager {

  /**
   * Guards started, registrationMonitor, devices, linkSwitchJobs, both monitor lists and state;
   * JVM monitors are reentrant, so a monitor callback run under it may subscribe or unsubscribe on
   * the same thread.
   */
  private val lock = Any()
  /**
   * Keyed by the deviceUUID the store gives each device's public key; a device keeps its entry,
   * and its LinkedDeviceImpl, for as long as each new list still names that UUID.
   */
  private val devices = mutableMapOf<UUID, LinkedDeviceImpl>()
  /** Each device's link-switch job, which keeps its links as its leases ask. */
  private val linkSwitchJobs = mutableMapOf<UUID, LinkSwitchJob>()
  /**
   * The SupervisorJob keeps one failing child coroutine, such as one device's link job, from
   * cancelling the others that share this scope.
   */
  private val scope = CoroutineScope(SupervisorJob() + workDispatcher)
  private val deviceMonitors = mutableListOf<(LinkedDevice, Boolean) -> Unit>()
  private val stateMonitors = mutableListOf<(ACDCState) -> Unit>()
  /**
   * Held only between a completed start and the next stop.
   */
  private var registrationMonitor: Subscription? = null
  private var started = false

  /**
   * Written only by setState.
   */
  override var state: ACDCState = ACDCState.STOPPED
    private set

  override val version: String = ACDC_SDK_VERSION

  /** Hands the port of a wired connection, when one is announced, to the link-switch jobs. */
  private val wiredPortReceiver =
      com.meta.wearable.acdc.sdk.wired.port.broadcast.WiredPortBroadcastReceiver(context, handlerThreadFactory)

  override fun start() {
    synchronized(lock) {
      // A second start while started is ignored; stop must run before the manager can start again.
      if (started) return
      started = true
      ACDCLog.i(TAG, "Starting")
      logger.logStart(ACDCStartStopEvent(System.currentTimeMillis()))
      // When the companion app is too old, started stays true and the manager stays
      // INCOMPATIBLE_SDK_LEVEL without subscribing to the registrar, and later start calls return
      // at once until stop runs.
      if (!companionAppGating.isCompanionAppCompatible()) {
        setState(ACDCState.INCOMPATIBLE_SDK_LEVEL)
        return
      }
    }
    wiredPortReceiver.register()
    // The registrar calls back at once with the state it knows, so the state is settled here.
    val monitor = secureRegistrar.monitorState(::onRegistrationChanged)
    // monitorState runs outside the lock, so stop may have run meanwhile; then started is false
    // and the new subscription is disposed at once instead of being kept with no stop left to
    // dispose it.
    synchronized(lock) {
      if (started) registrationMonitor = monitor else monitor.dispose()
    }
  }

  override fun stop() {
    // The monitor is taken out and cleared under the lock but disposed after the lock is released.
    val monitor =
        synchronized(lock) {
          // Stop before start, or a second stop, does nothing.
          if (!started) return
          started = false
          ACDCLog.i(TAG, "Stopping")
          logger.logStop(ACDCStartStopEvent(System.currentTimeMillis()))
          registrationMonitor.also { registrationMonitor = null }
        }
    monitor?.dispose()
    wiredPortReceiver.unregister()
    // onRegistrationChanged already returns early because started is false, so nothing re-adds
    // devices after this; they are announced as removed with STOPPED_REASON before the state
    // becomes STOPPED.
    synchronized(lock) {
      updateDevices(emptyList(), STOPPED_REASON)
      setState(ACDCState.STOPPED)
    }
  }

  private fun onRegistrationChanged(isRegistered: Boolean) {
    synchronized(lock) {
      // Callbacks that arrive after stop are dropped.
      if (!started) return
      if (!isRegistered) {
        updateDevices(emptyList(), UNREGISTERED_REASON)
        setState(ACDCState.UNREGISTERED)
        return
      }
      // Checked only here, so a permission granted later is seen on the registrar's next callback.
      if (!hasBluetoothPermission()) {
        updateDevices(emptyList(), UNREGISTERED_REASON)
        setState(ACDCState.BLUETOOTH_PERMISSION_NOT_GRANTED)
        return
      }
      // updateDevices matches devices by the UUID the store returns for each public key, so a
      // device whose UUID is unchanged keeps its LinkedDeviceImpl and its link job across manifest
      // reloads.
      store
          .loadManifest()
          .onSuccess { manifest ->
            updateDevices(
                manifest.devices.map { device ->
                  val metadata =
                      LinkedDeviceMetadata(
                          device.name,
                          device.deviceType,
                          store.getOrGenerateDeviceUUID(device.publicKey),
                          device.stableId,
                      )
                  metadata to device.publicKey
                },
                REMOVED_FROM_MANIFEST_REASON,
            )
            setState(ACDCState.RUNNING)
          }
          .onFailure { error ->
            ACDCLog.e(TAG, "Failed to load the stored manifest: $error")
            // A manifest that cannot be loaded removes every device, as if none were named, and
            // leaves the manager CORRUPT_MANIFEST until a later callback loads it.
            updateDevices(emptyList(), REMOVED_FROM_MANIFEST_REASON)
            setState(ACDCState.CORRUPT_MANIFEST)
          }
    }
  }

  /** Keeps the devices in [wanted]; the others are removed for [removalReason]. */
  private fun updateDevices(
      wanted: List<Pair<LinkedDeviceMetadata, com.facebook.wearable.airshield.security.PublicKey>>,
      removalReason: ACDCReason,
  ) {
    // Example: held {A, B}, wanted {B, C}: A is removed (link job disposed, device disposed,
    // forgotten event logged, monitors called with false), B is left as it is, and C is created
    // with its own LinkSwitchJob and announced with true; removals run before additions.
    val wantedIds = wanted.map { it.first.deviceUUID }.toSet()
    // filter copies the devices to remove into a list first, so the map is not changed while it is
    // iterated.
    devices.values.filter { it.metadata.deviceUUID !in wantedIds }.forEach { device ->
      devices.remove(device.metadata.deviceUUID)
      // The link job is disposed before the device it drives.
      linkSwitchJobs.remove(device.metadata.deviceUUID)?.dispose()
      device.dispose(removalReason)
      logger.logDeviceForgotten(discoveryEvent(device.metadata, removalReason))
      // Monitors are called on a copy of the list, so a monitor that subscribes or unsubscribes
      // inside its callback does not break the iteration.
      deviceMonitors.toList().forEach { it(device, false) }
    }
    // A wanted device already held is skipped, so its metadata is not refreshed from the new
    // manifest.
    wanted
        .filter { (metadata, _) -> metadata.deviceUUID !in devices }
        .forEach { (metadata, publicKey) ->
          val device = LinkedDeviceImpl(metadata, publicKey)
          devices[metadata.deviceUUID] = device
          // The job starts on construction, launching its collectors in the shared scope.
          linkSwitchJobs[metadata.deviceUUID] =
              LinkSwitchJob(
                  device,
                  store,
                  secureRegistrar,
                  connectionSetupFactory,
                  iSockFactory,
                  bluetoothAdapterProvider,
                  connectivityIndicator,
                  scope,
                  logger,
              )
          ACDCLog.i(TAG, "Device ${metadata.deviceName} (${metadata.deviceUUID}) added")
          logger.logDeviceDiscovered(discoveryEvent(metadata, null))
          deviceMonitors.toList().forEach { it(device, true) }
        }
  }

  /**
   * For a discovered device the reason is null, so the event's code and message are null.
   */
  private fun discoveryEvent(metadata: LinkedDeviceMetadata, reason: ACDCReason?) =
      ACDCDeviceDiscoveryEvent(
          System.currentTimeMillis(),
          metadata.deviceUUID,
          metadata.deviceType,
          reason?.resultCode,
          reason?.resultMessage,
      )

  /**
   * Below Android 12 (API S) BLUETOOTH_CONNECT is not a runtime permission, so the check passes.
   */
  private fun hasBluetoothPermission(): Boolean =
      Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
          context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) ==
              PackageManager.PERMISSION_GRANTED

  private fun setState(newState: ACDCState) {
    // Setting the state the manager already has logs nothing and calls no monitor.
    if (state == newState) return
    ACDCLog.i(TAG, "State $state -> $newState")
    state = newState
    stateLogger.logState(newState)
    // A copy of the list is iterated for the same reason as the device monitors; every caller
    // holds the lock.
    stateMonitors.toList().forEach { it(newState) }
  }

  /**
   * The callback is called once with the current state, under the lock, before the subscription is
   * returned.
   */
  override fun monitorState(stateCallback: (ACDCState) -> Unit): Subscription =
      synchronized(lock) {
        stateMonitors.add(stateCallback)
        stateCallback(state)
        ConcreteSubscription("stateMonitors") { synchronized(lock) { stateMonitors.remove(stateCallback) } }
      }

  override fun monitorDevices(deviceCallback: (LinkedDevice, Boolean) -> Unit): Subscription =
      synchronized(lock) {
        deviceMonitors.add(deviceCallback)
        // A new device monitor first hears of every held device as added, then of later changes.
        devices.values.forEach { deviceCallback(it, true) }
        ConcreteSubscription("deviceMonitors") {
          synchronized(lock) { deviceMonitors.remove(deviceCallback) }
        }
      }

  /**
   * The state logger dumps after the lock is released.
   */
  override fun dump(writer: PrintWriter) {
    synchronized(lock) {
      writer.println("ACDC $version: $state")
      writer.println("Devices:")
      devices.values.forEach { it.dump(writer) }
    }
    stateLogger.dump(writer)
  }

  private companion object {
    const val TAG = "ACDC: LinkedAppManagerImpl"
    /**
     * STOPPED_REASON below shares this result code; only the message tells them apart.
     */
    val UNREGISTERED_REASON =
        ACDCReason(
            ACDCResultCode.DEVICE_REMOVED_DUE_TO_APP_UNREGISTRATION,
            "Device removed because the app is no longer registered",
            ACDCReasonType.NORMAL,
        )
    val REMOVED_FROM_MANIFEST_REASON =
        ACDCReason(
            ACDCResultCode.DEVICE_REMOVED_IN_LATEST_MANIFEST_VERSION,
            "Device removed because the latest manifest no longer names it",
            ACDCReasonType.NORMAL,
        )
    val STOPPED_REASON =
        ACDCReason(
            ACDCResultCode.DEVICE_REMOVED_DUE_TO_APP_UNREGISTRATION,
            "Device removed because ACDC stopped",
            ACDCReasonType.NORMAL,
        )
  }
}
