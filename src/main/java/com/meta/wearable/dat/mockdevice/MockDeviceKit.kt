/*
 * Replaces the Wearables SDK's registration, device and permission plumbing with in-process fakes,
 * so an app can run against simulated glasses. enable wires a shared fake registrar, a fake
 * linked-app manager, a fake intent launcher and mock permissions into the Wearables singleton,
 * and disable undoes those steps and resets the state. pairRaybanMeta builds a simulated device
 * through the fake linked-app manager and records it in a map keyed by device identifier, which
 * unpairDevice and getPairedDevices read. All mutable state is guarded by one lock, and the
 * companion object hands out one shared kit.
 */
package com.meta.wearable.dat.mockdevice

import android.content.Context
import com.facebook.debug.log.BLog
import com.meta.wearable.acdc.sdk.api.DeviceTypeRegistry
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.acdc.sdk.fake.FakeACDCSecureRegistrar
import com.meta.wearable.acdc.sdk.fake.FakeLinkedAppManagerImpl
import com.meta.wearable.acdc.sdk.fake.api.FakeLinkedDevice
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockDeviceEvent
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockDeviceEventType
import com.meta.wearable.dat.core.internal.registration.RegistrationManagerImpl
import com.meta.wearable.dat.core.internal.version.VersionData
import com.meta.wearable.dat.core.types.DeviceIdentifier
import com.meta.wearable.dat.core.types.DeviceType
import com.meta.wearable.dat.mockdevice.api.MockDevice
import com.meta.wearable.dat.mockdevice.api.MockDeviceKitConfig
import com.meta.wearable.dat.mockdevice.api.MockDeviceKitInterface
import com.meta.wearable.dat.mockdevice.api.MockRaybanMeta
import com.meta.wearable.dat.mockdevice.api.permissions.MockPermissions
import com.meta.wearable.dat.mockdevice.internal.FakeIntentLauncher
import com.meta.wearable.dat.mockdevice.internal.MockDisplaylessGlassesServicesImpl
import com.meta.wearable.dat.mockdevice.internal.MockPermissionsImpl
import com.meta.wearable.dat.mockdevice.internal.MockRaybanMetaImpl
import com.meta.wearable.dat.mockdevice.internal.services.DeviceStateEmitter

public class MockDeviceKit
/**
 * The default arguments build the linked-app manager and the intent launcher from the same
 * fakeRegistrar instance, so all three share one registration state.
 */
private constructor(
    context: Context,
    private val fakeRegistrar: FakeACDCSecureRegistrar = FakeACDCSecureRegistrar(),
    private val fakeLinkedAppManager: FakeLinkedAppManagerImpl =
        FakeLinkedAppManagerImpl(fakeRegistrar),
    private val fakeIntentLauncher: FakeIntentLauncher = FakeIntentLauncher(fakeRegistrar),
    private val mockPermissions: MockPermissionsImpl = MockPermissionsImpl(),
) : MockDeviceKitInterface {
  private val lock = Any()
  // The application context is kept instead of the one passed in, so the long-lived kit does not
  // hold a shorter-lived context such as an activity.
  private val appContext = context.applicationContext
  // Each entry keeps the fake link-layer device, which is needed to unpair, next to the mock
  // handed to callers.
  private val devices = mutableMapOf<DeviceIdentifier, Pair<FakeLinkedDevice, MockDevice>>()
  // The counter is never reset, not even by disable, so device names stay distinct across
  // pairings.
  private var deviceNumber = 0

  private var isEnabled = false

  override fun isEnabled(): Boolean = isEnabled

  private var registrationMonitor: Subscription? = null

  override fun getPermissions(): MockPermissions = mockPermissions

  override fun getPairedDevices(): Collection<MockDevice> =
        synchronized(lock) {
          // Returns a new list, so callers can iterate over it while devices are being paired or
          // unpaired.
          devices.values.map { it.second }
        }

  override fun enable(config: MockDeviceKitConfig) {
    synchronized(lock) {
      // A repeated enable does nothing, and the config passed to that later call is ignored.
      if (isEnabled) {
        return
      }

      // Wearables is initialized first because every step below goes through
      // Wearables.getInstance().
      Wearables.initialize(appContext)
      fakeLinkedAppManager.start()

      if (config.initiallyRegistered) {
        fakeRegistrar.registerLinkableApp {}
      }

      val registrationManager = Wearables.getInstance().registrationManager
      if (registrationManager is RegistrationManagerImpl) {
        registrationManager.attachFake(fakeRegistrar, fakeIntentLauncher)
      }

      Wearables.getInstance().deviceManager.attachFake(fakeLinkedAppManager)

      Wearables.getInstance().permissionRequestHandler = mockPermissions

      // Permissions are granted up front only when the app also starts out registered.
      if (config.initiallyRegistered && config.initialPermissionsGranted) {
        mockPermissions.grantAll()
      }

      // Keeps the registration flag in mockPermissions in step with the registrar, and withdraws
      // every grant when registration is lost.
      registrationMonitor =
          fakeRegistrar.monitorState { isRegistered ->
            mockPermissions.isRegistered = isRegistered
            if (!isRegistered) {
              mockPermissions.withdrawAll()
            }
          }

      isEnabled = true
      BLog.d(TAG, "MockDeviceKit enabled")
    }
  }

  override fun disable() {
    synchronized(lock) {
      // Disabling a kit that is not enabled does nothing.
      if (!isEnabled) {
        return
      }

      val registrationManager = Wearables.getInstance().registrationManager
      if (registrationManager is RegistrationManagerImpl) {
        registrationManager.detachFake()
      }

      // Every fake is unpaired and the map is cleared, so getPairedDevices returns an empty list
      // afterwards.
      devices.entries.forEach { (_, pair) -> fakeLinkedAppManager.unpairFakeDevice(pair.first) }
      devices.clear()

      Wearables.getInstance().deviceManager.detachFake()
      // The monitor is cleared so that a later enable installs a new one.
      registrationMonitor?.dispose()
      registrationMonitor = null
      fakeRegistrar.unregisterLinkableApp {}
      Wearables.getInstance().permissionRequestHandler = null
      mockPermissions.reset()
      isEnabled = false
      BLog.d(TAG, "MockDeviceKit disabled")
    }
  }

  override fun pairRaybanMeta(): MockRaybanMeta {
    synchronized(lock) {
      // The counter is bumped before the name is built, so the first device is named "Simulated
      // RBM #1" and the second "Simulated RBM #2".
      deviceNumber++
      val fakeLinkedDevice =
          fakeLinkedAppManager.pairFakeDevice(
              "Simulated RBM #$deviceNumber",
              // device code of the Ray-Ban Meta glasses
              DeviceTypeRegistry.fromDeviceCode(3),
              true,
          )

      // If no firmware version is listed for this device type, an empty string is used.
      val firmwareVersion = VersionData.firmwareVersions[DeviceType.RAYBAN_META] ?: ""
      val stateEmitter = DeviceStateEmitter()
      val displaylessServices =
          MockDisplaylessGlassesServicesImpl(
              fakeLinkedDevice,
              appContext,
              firmwareVersion,
              mockPermissions.isPermissionGranted,
              stateEmitter,
          )
      // The same stateEmitter is given to both the services and the device, which links them.
      val mockRaybanMeta = MockRaybanMetaImpl(fakeLinkedDevice, displaylessServices, stateEmitter)
      val deviceIdentifier = mockRaybanMeta.deviceIdentifier
      // The device is stored under the mock's identifier, so unpairDevice can find the fake from
      // the MockDevice a caller passes in.
      devices[deviceIdentifier] = Pair(fakeLinkedDevice, mockRaybanMeta)

      WearablesSDKMockDeviceEvent(Analytics)
          .setDeviceIdentifier(deviceIdentifier.toString())
          .setDeviceType(fakeLinkedDevice.metadata.deviceType)
          .setEventType(WearablesSDKMockDeviceEventType.PAIR)
          .log()

      return mockRaybanMeta
    }
  }

  override fun unpairDevice(device: MockDevice) {
    synchronized(lock) {
      val deviceIdentifier = device.deviceIdentifier
      // An unknown or already unpaired device is ignored, and no UNPAIR event is logged for it.
      devices[deviceIdentifier]?.let { pair ->
        val fakeLinkedDevice = pair.first
        fakeLinkedAppManager.unpairFakeDevice(fakeLinkedDevice)
        devices.remove(deviceIdentifier)

        WearablesSDKMockDeviceEvent(Analytics)
            .setDeviceIdentifier(deviceIdentifier.toString())
            .setDeviceType(fakeLinkedDevice.metadata.deviceType)
            .setEventType(WearablesSDKMockDeviceEventType.UNPAIR)
            .log()
      }
    }
  }

  public companion object {
    private const val TAG = "MSG:MockDeviceKit"

    private var instance: MockDeviceKit? = null
    private val initializationLock = Object()

    public fun getInstance(context: Context): MockDeviceKitInterface {
      synchronized(initializationLock) {
        BLog.d(TAG, "Get an instance of MockDeviceKit")

        // The kit is created lazily on the first call, and later calls return that same kit and
        // ignore their context argument.
        return instance ?: MockDeviceKit(context).also { instance = it }
      }
    }
  }
}
