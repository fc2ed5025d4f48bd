package com.meta.wearable.acdc.sdk

import android.Manifest
import android.os.HandlerThread
import com.facebook.stella.CompanionApp
import com.facebook.stella.CompanionHost
import com.meta.wearable.acdc.sdk.analytics.noop.NoOpACDCEventLogger
import com.meta.wearable.acdc.sdk.api.ACDCState
import com.meta.wearable.acdc.sdk.api.LeaseState
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.acdc.sdk.api.TargetLinkState
import com.meta.wearable.acdc.sdk.device.LinkSetupFactory
import com.meta.wearable.acdc.sdk.log.state.ACDCStateLogger
import com.meta.wearable.acdc.sdk.registrar.ACDCSecureRegistrarImpl
import com.meta.wearable.acdc.sdk.state.ConnectivityIndicator
import com.meta.wearable.acdc.sdk.store.ACDCStore
import com.meta.wearable.acdc.sdk.version.CompanionAppVersionGating
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LinkedAppManagerImplTest {
  @Test
  fun followsRegistrationWithTheManifestsDevices() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
    // Only the companion is installed. The registrar is driven directly below, so the app's
    // registration service is not bound.
    CompanionHost.install(app)
    val registrar = ACDCSecureRegistrarImpl(app)
    val manager =
        LinkedAppManagerImpl(
            context = app,
            bluetoothAdapterProvider = ContextBluetoothAdapterProvider(app),
            store = ACDCStore.getInstance(app),
            connectivityIndicator = ConnectivityIndicator(),
            workDispatcher = Dispatchers.IO,
            bluetoothDispatcher = Dispatchers.IO,
            connectionSetupFactory = LinkSetupFactory(),
            handlerThreadFactory = ::HandlerThread,
            secureRegistrar = registrar,
            iSockFactory = { Socket() },
            stateLogger = ACDCStateLogger(),
            logger = NoOpACDCEventLogger(),
            companionAppGating = CompanionAppVersionGating(app),
        )
    val devices = mutableListOf<Pair<LinkedDevice, Boolean>>()
    // Devices are monitored before start, so the added event cannot be missed; each event is kept
    // with its added flag.
    manager.monitorDevices { device, added -> devices += device to added }
    manager.start()
    // Read right after start: nothing has been registered yet.
    assertEquals(ACDCState.UNREGISTERED, manager.state)

    // The callbacks are empty; the test polls the manager's state instead.
    registrar.registerLinkableApp {}
    assertTrue(CompanionHost.idleUntil(10_000) { manager.state == ACDCState.RUNNING })
    // single() fails unless exactly one device event has arrived by now.
    val glasses = devices.single().first
    assertEquals(CompanionApp.GLASSES_NAME, glasses.metadata.deviceName)

    val leaseStates = mutableListOf<LeaseState>()
    // The first dispose must return true and end the lease; the second returns false and adds no
    // state, leaving ACTIVE then TERMINATED.
    val lease = glasses.createLinkLease(TargetLinkState.LOW, 1) { leaseStates += it }
    assertTrue(lease.dispose())
    assertFalse(lease.dispose())
    assertEquals(listOf(LeaseState.ACTIVE, LeaseState.TERMINATED), leaseStates)

    registrar.unregisterLinkableApp {}
    assertTrue(CompanionHost.idleUntil(10_000) { manager.state == ACDCState.UNREGISTERED })
    // Exactly two events, added then removed, and the device object seen earlier ends in REMOVED.
    assertEquals(listOf(true, false), devices.map { it.second })
    assertEquals(LinkState.REMOVED, glasses.state)
  }
}
