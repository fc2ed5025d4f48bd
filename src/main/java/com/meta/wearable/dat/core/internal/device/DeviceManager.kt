/*
 * Tracks the paired wearable devices reported by a LinkedAppManager and publishes their
 * identifiers and metadata as flows. start() subscribes to the manager's device stream. A paired
 * callback creates a metadata StateFlow, adds the identifier to devices and opens a per-device
 * state subscription; an unpaired callback removes all three. Each state change rebuilds the
 * Device and emits it on devicesMetadataUpdate, and on CONNECTED a coroutine requests the firmware
 * version and stores it with a computed compatibility. One lock guards all maps and subscription
 * fields, and attachFake/detachFake swap the source manager while clearing every tracked device.
 */
package com.meta.wearable.dat.core.internal.device

import com.facebook.debug.log.BLog
import com.meta.wearable.acdc.sdk.api.ACDCReasonType
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.api.LinkedAppManager
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKDeviceAnalyticsEvent
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKDeviceAnalyticsEventType
import com.meta.wearable.dat.core.internal.version.VersionData
import com.meta.wearable.dat.core.types.Device
import com.meta.wearable.dat.core.types.DeviceCompatibility
import com.meta.wearable.dat.core.types.DeviceIdentifier
import com.meta.wearable.dat.core.types.DeviceType
import com.meta.wearable.dat.core.types.fromDeviceLinkState
import com.meta.wearable.dat.core.types.DatException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class DeviceManager
constructor(
    private val peerBuildInfoRequester: PeerBuildInfoRequester = PeerBuildInfoRequester(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
  // Every read or write of the maps, the acdc fields and the subscription fields takes this lock.
  // JVM monitors are reentrant, so the nested calls to stopMonitoringDevice from within a locked
  // section do not deadlock.
  private val lock = Any()

  private val linkedDevices = mutableMapOf<DeviceIdentifier, LinkedDevice>()
  // Each device keeps its own StateFlow, so collectors of one device see later updates in place.
  // Entries survive repeated paired callbacks and are dropped only on unpair or when all devices
  // are cleared.
  val devicesMetadataMap = mutableMapOf<DeviceIdentifier, MutableStateFlow<Device>>()
  private val activeSubscriptions = mutableMapOf<DeviceIdentifier, Subscription>()

  // SupervisorJob keeps one failed firmware request from cancelling the other requests or the
  // scope itself.
  private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

  private val _devices = MutableStateFlow<Set<DeviceIdentifier>>(emptySet())
  val devices: StateFlow<Set<DeviceIdentifier>> = _devices.asStateFlow()

  // With replay = 1, a new subscriber immediately receives the most recent Device emitted for any
  // device.
  private val _devicesMetadataUpdate = MutableSharedFlow<Device>(replay = 1)
  internal val devicesMetadataUpdate: SharedFlow<Device> = _devicesMetadataUpdate

  private var acdc: LinkedAppManager? = null
  // Non-null only while attachFake is in effect; detachFake uses it both as the marker and as the
  // manager to restore.
  private var originalAcdc: LinkedAppManager? = null

  // Only called with the lock held. It disposes the per-device subscriptions before dropping them,
  // so no state callback keeps writing into the maps after a reset.
  private fun clearAllDevices() {
    activeSubscriptions.values.forEach { it.dispose() }
    activeSubscriptions.clear()
    linkedDevices.clear()
    devicesMetadataMap.clear()
    _devices.value = emptySet()
  }

  // Receives paired and unpaired events from the manager's monitorDevices stream. Runs under the
  // lock, so per-device state callbacks cannot interleave with it.
  private fun deviceCallback(linkedDevice: LinkedDevice, isPaired: Boolean) {
    synchronized(lock) {
      BLog.d(TAG, "Device callback: ${linkedDevice.metadata.deviceName}, paired: $isPaired")
      val deviceIdentifier = DeviceIdentifier(linkedDevice.metadata.deviceStableId)
      // The change is made on a copy and assigned back at the end. The published set is therefore
      // never mutated in place, and StateFlow emits only when the new contents differ.
      val mutableSet = _devices.value.toMutableSet()

      if (isPaired) {
        BLog.d(TAG, "Adding device: $deviceIdentifier")

        WearablesSDKDeviceAnalyticsEvent(Analytics)
            .setEventType(WearablesSDKDeviceAnalyticsEventType.DEVICE_DISCOVERED)
            .setDeviceIdentifier(deviceIdentifier.identifier)
            .setDeviceSocBuildVersion(devicesMetadataMap[deviceIdentifier]?.value?.firmwareInfo)
            .log()

        // An existing entry is kept rather than replaced, so firmware info and compatibility from
        // an earlier session carry over when the same device is paired again.
        if (devicesMetadataMap[deviceIdentifier] == null) {
          devicesMetadataMap[deviceIdentifier] =
              MutableStateFlow(
                  Device(
                      name = linkedDevice.metadata.deviceName,
                      linkState = linkedDevice.state.fromDeviceLinkState(),
                      deviceType = mapAcdcDeviceTypeToInternal(linkedDevice.metadata.deviceType),
                  )
              )
        }
        mutableSet.add(deviceIdentifier)
        // Start monitoring state changes for this device
        startMonitoringDevice(deviceIdentifier, linkedDevice)
      } else {
        BLog.d(TAG, "Removing device: $deviceIdentifier")
        WearablesSDKDeviceAnalyticsEvent(Analytics)
            .setEventType(WearablesSDKDeviceAnalyticsEventType.DEVICE_FORGOTTEN)
            .setDeviceIdentifier(deviceIdentifier.identifier)
            .setDeviceSocBuildVersion(devicesMetadataMap[deviceIdentifier]?.value?.firmwareInfo)
            .log()
        mutableSet.remove(deviceIdentifier)
        // Removing the entry means any firmware request still in flight for this device finds no
        // metadata and updates nothing.
        devicesMetadataMap.remove(deviceIdentifier)
        stopMonitoringDevice(deviceIdentifier)
      }
      BLog.d(TAG, "Current device count: ${mutableSet.size}")
      _devices.value = mutableSet
    }
  }

  private fun isDevFirmwareBuild(socBuildInfo: String): Boolean {
    // Build numbers of dev firmware builds start with "eng".
    return socBuildInfo.startsWith("eng")
  }

  private fun isEmulatorBuild(socBuildInfo: String): Boolean {
    // Emulator build info contains "_emu_" in its product name.
    return socBuildInfo.lowercase().contains(other = "_emu_")
  }

  // Numeric type codes not listed below map to UNKNOWN.
  private fun mapAcdcDeviceTypeToInternal(acdcDeviceType: Int): DeviceType =
      when (acdcDeviceType) {
        258,
        266 -> DeviceType.RAYBAN_META
        259 -> DeviceType.META_RAYBAN_DISPLAY
        262 -> DeviceType.RAYBAN_META_OPTICS
        265 -> DeviceType.OAKLEY_META_HSTN
        264 -> DeviceType.OAKLEY_META_VANGUARD
        else -> DeviceType.UNKNOWN
      }

  private fun startMonitoringDevice(deviceIdentifier: DeviceIdentifier, linkedDevice: LinkedDevice) {
    BLog.d(TAG, "Starting monitoring device: $deviceIdentifier")
    // Disposes any earlier subscription for the same identifier, so a repeated paired callback
    // never leaves two state monitors feeding the same entry.
    activeSubscriptions.remove(deviceIdentifier)?.dispose()
    // Store the LinkedDevice for future use
    linkedDevices[deviceIdentifier] = linkedDevice

    // Monitor device state changes
    val deviceStateSubscription = linkedDevice.monitorState { linkState, reason ->
      synchronized(lock) {
        BLog.d(TAG, "Device state changed: $deviceIdentifier, reason: $reason")

        // Only REGRETTABLE_ERROR reasons are logged to analytics. Every other reason type still
        // goes on to update the state.
        if (when (reason.type) {
              ACDCReasonType.REGRETTABLE_ERROR -> true
              else -> false
            }) {
          WearablesSDKDeviceAnalyticsEvent(Analytics)
              .setDeviceIdentifier(deviceIdentifier.identifier)
              .setError("LinkState error: ${reason.resultMessage} (Code: ${reason.resultCode})")
              .setEventType(WearablesSDKDeviceAnalyticsEventType.ERROR)
              .setDeviceSocBuildVersion(devicesMetadataMap[deviceIdentifier]?.value?.firmwareInfo)
              .log()
        }

        val internalLinkState = linkState.fromDeviceLinkState()
        val currentDevice = devicesMetadataMap[deviceIdentifier]?.value
        // A new Device is built only when there is no entry or the link state changed. It passes
        // only name, state and type, so earlier firmware info and compatibility are not carried
        // into it until the next CONNECTED request fills them again.
        val device =
            if (currentDevice == null || currentDevice.linkState != internalLinkState) {
                val newDevice =
                    Device(
                        name = linkedDevice.metadata.deviceName,
                        linkState = internalLinkState,
                        deviceType = mapAcdcDeviceTypeToInternal(linkedDevice.metadata.deviceType),
                    )

                // getOrPut recreates the entry if it was removed. Otherwise it updates the
                // existing flow so its collectors see the new state.
                devicesMetadataMap.getOrPut(deviceIdentifier) { MutableStateFlow(newDevice) }.value = newDevice
                linkedDevices[deviceIdentifier] = linkedDevice
                newDevice
            } else {
                currentDevice
            }
        // Emits even when the state is unchanged, so listeners get an update for every state
        // callback.
        _devicesMetadataUpdate.tryEmit(device)

        if (linkState == LinkState.DISCONNECTED) {
          // On DISCONNECTED a link lease is requested, and its result callback is ignored.
          linkedDevice.createLinkLease(0, LINK_ATTRIBUTION) { _ -> }
        }
        if (linkState == LinkState.REMOVED) {
          stopMonitoringDevice(deviceIdentifier)
        }
        // This compares the library's own LinkState after conversion, not the ACDC LinkState
        // checked above.
        if (internalLinkState == com.meta.wearable.dat.core.types.LinkState.CONNECTED) {
          // Launch coroutine to request firmware version
          coroutineScope.launch {
            BLog.d(TAG, "Requesting firmware version for device: $deviceIdentifier")
            val result = peerBuildInfoRequester.requestFirmwareVersion(linkedDevice, deviceIdentifier)
            
            when {
              result.isSuccess -> {
                val version = result.getOrNull()
                synchronized(lock) {
                  // Update the device metadata with firmware info
                  devicesMetadataMap[deviceIdentifier]?.value?.let { device ->
                    val compatibility = getCompatibility(version, device.deviceType)
                    BLog.d(TAG, "Compatibility result: $compatibility")
                    // Name, link state and type come from the current entry rather than from when
                    // the request started, so a state change made during the request is kept.
                    val updatedDevice =
                        Device(device.name, device.linkState, device.deviceType, version, compatibility)
                    devicesMetadataMap[deviceIdentifier]?.value = updatedDevice

                    _devicesMetadataUpdate.tryEmit(updatedDevice)

                    BLog.d(TAG, "Updated device metadata with firmware info: $version")
                  }
                }
              }
              result.isFailure -> {
                // The failure is logged only; the device stays without firmware info until a later
                // CONNECTED event triggers another request.
                val error = result.exceptionOrNull() as DatException
                BLog.w(
                    TAG,
                    "Failed to request firmware version for $deviceIdentifier: ${(error.error as PeerBuildInfoRequestError).description}",
                    error.cause
                )
              }
            }
          }
        }
      }
    }
    activeSubscriptions[deviceIdentifier] = deviceStateSubscription
  }

  // Extract the build number/firmware version from the socBuildInfo string.
  // The format of socBuildInfo is like "oakley_hstn/oakley_hstn_vx/hstn/33/eng.user.191140770:userdebug/dev-keys",
  // from which "eng.user.191140770" is extracted.
  internal fun extractBuildNumberFrom(socBuildInfo: String): String {
    // Worked example: "a/b/c/d/123:user" splits into five parts. The fifth part, "123:user",
    // splits on ":" into ["123","user"], so the result is "123".
    val socBuildInfoParts = socBuildInfo.split(delimiters = arrayOf("/"))
    if (socBuildInfoParts.size >= 5) {
        // The part we want to extract is the 5th part, which is the build number followed by a colon.
        val buildNumberPart = socBuildInfoParts[4];
        val buildNumberParts = buildNumberPart.split(delimiters = arrayOf(":"))
        // A fifth part with no colon, such as "a/b/c/d/123", yields one piece and falls through to
        // "0". Fewer than five slash-separated parts also falls through.
        if (buildNumberParts.size >= 2) {
            return buildNumberParts.firstOrNull() ?: buildNumberPart
        }
    }

    // Fallback if we couldn't extract a build number from the socBuildInfo
    BLog.e(TAG, "Failed to extract build number from socBuildInfo: $socBuildInfo. Returning 0 to deliberately fail compatibility check.")
    return "0"
  }

  internal fun getCompatibility(firmwareInfo: String?, deviceType: DeviceType): DeviceCompatibility {
      BLog.d(TAG, "Checking compatibility for device: $deviceType, firmware: $firmwareInfo")
      // The check for "0" is on the raw input, before any extraction.
      if (firmwareInfo == null || firmwareInfo == "0") {
          BLog.d(TAG, "No firmware build number found, returning UNDEFINED")
          return DeviceCompatibility.UNDEFINED
      }

      val buildNumber = extractBuildNumberFrom(firmwareInfo)
      // A build number that is not numeric becomes 0. Dev builds such as "eng.user.191140770" are
      // not numeric, but they are approved below before this value is used.
      val firmwareVersion = buildNumber.toLongOrNull() ?: 0L
      // A device type with no entry in VersionData.firmwareVersions gets a minimum of 0.
      val minimumVersion = VersionData.firmwareVersions[deviceType]?.toLongOrNull() ?: 0L
      BLog.d(TAG, "Minimum firmware version $minimumVersion, current firmware version $firmwareVersion")

      // Internal/dev builds are auto-approved.
      if (isDevFirmwareBuild(buildNumber)) {
          BLog.d(TAG, "Internal firmware build found, returning COMPATIBLE")
          return DeviceCompatibility.COMPATIBLE
      }

      // Emulator builds are auto-approved as well.
      if (isEmulatorBuild(firmwareInfo)) {
          BLog.d(TAG, "Emulator build found, returning COMPATIBLE")
          return DeviceCompatibility.COMPATIBLE
      }

      // Otherwise compare the build number to the minimum version.
      return if (firmwareVersion >= minimumVersion) 
        DeviceCompatibility.COMPATIBLE 
      else 
        DeviceCompatibility.DEVICE_UPDATE_REQUIRED
  }

  // Looks up by the stable id in the device's metadata, the same key deviceCallback uses.
  fun getDeviceMetadata(linkedDevice: LinkedDevice): Device? {
    synchronized(lock) {
      return devicesMetadataMap[DeviceIdentifier(linkedDevice.metadata.deviceStableId)]?.value
    }
  }
  
  fun getDeviceMetadata(identifier: DeviceIdentifier): Device? {
    synchronized(lock) {
      return devicesMetadataMap[identifier]?.value
    }
  }
  
  fun getLinkedDevice(identifier: DeviceIdentifier): LinkedDevice? {
    synchronized(lock) {
      return linkedDevices[identifier]
    }
  }

  // Starts the given manager and subscribes to its device and state streams. Each paired device
  // then flows through deviceCallback.
  fun start(acdc: LinkedAppManager) {
    synchronized(lock) {
      BLog.d(TAG, "Device Monitor starting")
      // Configure and start acdc
      this.acdc = acdc
      acdc.start()

      // Monitor devices
      devicesSubscription = acdc.monitorDevices(this::deviceCallback)
      // Monitor ACDC state
      stateSubscription =
          acdc.monitorState { acdcState ->
            BLog.d(TAG, "ACDC state changed: $acdcState")
          }
      BLog.d(TAG, "Device Monitor started")
    }
  }

  // Dispose happens before the clear. clearAllDevices then disposes every per-device subscription,
  // so no callbacks arrive after stop returns.
  fun stop() {
    synchronized(lock) {
      BLog.d(TAG, "Device Monitor stopping")
      // Stop acdc
      acdc?.stop()
      acdc = null

      devicesSubscription?.dispose()
      devicesSubscription = null

      stateSubscription?.dispose()
      stateSubscription = null

      // Clear all state, per-device subscriptions and linkedDevices included
      clearAllDevices()
      // In-flight firmware requests are cancelled; the scope stays usable after a later start().
      coroutineScope.coroutineContext.cancelChildren()
      BLog.d(TAG, "Device Monitor stopped")
    }
  }

  // Used to stop monitoring a specific device (e.g. when the device is removed)
  fun stopMonitoringDevice(deviceIdentifier: DeviceIdentifier) {
    synchronized(lock) {
      BLog.d(TAG, "Stopping monitoring device: $deviceIdentifier")
      activeSubscriptions[deviceIdentifier]?.dispose()
      activeSubscriptions.remove(deviceIdentifier)
      linkedDevices.remove(deviceIdentifier)
    }
  }

  /**
   * Redirects all device monitoring to a fake LinkedAppManager.
   *
   * Does NOT call start() or stop() on the fake. The caller manages the fake's lifecycle;
   * DeviceManager only manages subscriptions.
   *
   * Clears all existing devices, disposes old subscriptions, sets the new acdc reference,
   * and re-subscribes to monitorDevices/monitorState on the fake.
   */
  internal fun attachFake(fakeAcdc: LinkedAppManager) {
    synchronized(lock) {
      if (originalAcdc != null) {
        return  // already attached, ignore
      }
      // The current manager is saved even if it is null.
      originalAcdc = acdc

      // Dispose existing device monitoring
      devicesSubscription?.dispose()
      devicesSubscription = null
      stateSubscription?.dispose()
      stateSubscription = null

      // Clear all devices discovered from the original ACDC
      clearAllDevices()

      // Re-subscribe to the fake's device stream
      acdc = fakeAcdc
      devicesSubscription = fakeAcdc.monitorDevices(this::deviceCallback)
      stateSubscription = fakeAcdc.monitorState { acdcState ->
        BLog.d(TAG, "Fake ACDC state changed: $acdcState")
      }

      BLog.d(TAG, "Attached fake ACDC — device monitoring bypasses mux")
    }
  }

  /**
   * Restores device monitoring to the original LinkedAppManager.
   *
   * Does NOT call start() or stop() on the fake. The caller manages the fake's lifecycle.
   *
   * Clears all fake-discovered devices, disposes fake subscriptions, restores the
   * original acdc reference, and re-subscribes to it.
   */
  internal fun detachFake() {
    synchronized(lock) {
      if (originalAcdc == null) {
        return  // not attached, ignore
      }

      // Dispose fake device monitoring
      devicesSubscription?.dispose()
      devicesSubscription = null
      stateSubscription?.dispose()
      stateSubscription = null

      // Clear all fake-discovered devices
      clearAllDevices()

      // Restore original ACDC reference
      acdc = originalAcdc
      originalAcdc = null

      // Re-subscribe to the original ACDC
      devicesSubscription = acdc?.monitorDevices(this::deviceCallback)
      stateSubscription = acdc?.monitorState { acdcState ->
        BLog.d(TAG, "ACDC state changed: $acdcState")
      }

      BLog.d(TAG, "Detached fake ACDC — device monitoring restored to mux")
    }
  }

  // Declared here but used by start, stop, attachFake and detachFake. Both are only read or
  // written with the lock held.
  private var devicesSubscription: Subscription? = null
  private var stateSubscription: Subscription? = null

  private companion object {
    internal const val TAG = "DAT:CORE:DeviceManager"
    /**
     * Passed as the second argument of createLinkLease when a device disconnects.
     */
    private const val LINK_ATTRIBUTION = 1
  }
}
