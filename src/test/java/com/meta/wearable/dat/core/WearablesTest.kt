/*
 * Exercises the Wearables entry point with and without mock glasses. Before initialization, calls
 * throw. A second initialize returns an error. With no device, session creation and permission
 * checks fail. With the mock kit enabled and glasses paired, a device holds one session at a time,
 * permission checks follow the mock's setting, and unpairing removes the device. Analytics is
 * switched off before each test, and tearDown disables the kit and resets Wearables so neither
 * carries into the next test.
 */
package com.meta.wearable.dat.core

import android.app.Application
import android.os.Looper
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.selectors.AutoDeviceSelector
import com.meta.wearable.dat.core.selectors.SpecificDeviceSelector
import com.meta.wearable.dat.core.types.LinkState
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionError
import com.meta.wearable.dat.core.types.PermissionStatus
import com.meta.wearable.dat.core.types.SessionError
import com.meta.wearable.dat.core.types.WearablesError
import com.meta.wearable.dat.core.types.WearablesException
import com.meta.wearable.dat.mockdevice.MockDeviceKit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WearablesTest {
  private val app: Application = RuntimeEnvironment.getApplication()

  @Before
  fun analyticsOff() {
    // Keeps the jobs from posting to the real telemetry server.
    Analytics.initialize(app, DatConfiguration.fromContext(app).copy(analyticsEnabled = false))
  }

  @After
  fun tearDown() {
    MockDeviceKit.getInstance(app).disable()
    Wearables.reset()
  }

  private fun waitFor(what: String, condition: () -> Boolean) {
    repeat(500) {
      // Idles the main looper before each check so posted state changes land. 500 tries with 10 ms
      // sleeps give up after about 5 seconds, naming what was awaited.
      shadowOf(Looper.getMainLooper()).idle()
      if (condition()) return
      Thread.sleep(10)
    }
    throw AssertionError("timed out waiting for $what")
  }

  @Test
  fun callsBeforeInitializeOrWithoutDevicesFail() {
    // Before initialize, reading devices throws instead of returning a failure result.
    val error = assertThrows(WearablesException::class.java) { Wearables.devices }.error
    assertEquals(WearablesError.NOT_INITIALIZED, error)
    Wearables.initialize(app)
    // The first initialize succeeds, so the second one returns ALREADY_INITIALIZED.
    val again = Wearables.initialize(app).errorOrNull()!!
    assertEquals(WearablesError.ALREADY_INITIALIZED, again)
    // Its resource id is not one the app holds, so users get the description.
    assertEquals(again.description, again.getLocalizedDescription(app))
    assertEquals(
        SessionError.NO_ELIGIBLE_DEVICE, Wearables.createSession(AutoDeviceSelector()).errorOrNull())
    val permission = runBlocking { Wearables.checkPermissionStatus(Permission.CAMERA) }
    assertEquals(PermissionError.NO_DEVICE, permission.errorOrNull())
  }

  @Test
  fun mockGlassesHoldOneSessionAndAnswerPermissionChecks() {
    val kit = MockDeviceKit.getInstance(app)
    kit.enable()
    val glasses = kit.pairRaybanMeta().apply { powerOn() }
    val id = glasses.deviceIdentifier
    // The metadata entry can be absent at first, hence the safe calls.
    waitFor("link up") { Wearables.devicesMetadata[id]?.value?.linkState == LinkState.CONNECTED }
    val selector = SpecificDeviceSelector(id)
    waitFor("device selected") { selector.activeDevice() == id }

    assertTrue(Wearables.createSession(selector).isSuccess)
    // The first session is still held, so a second one on the same device fails.
    assertEquals(SessionError.SESSION_ALREADY_EXISTS, Wearables.createSession(selector).errorOrNull())

    // Each check blocks for at most 5,000 ms, so a missing answer fails with a timeout instead of
    // hanging.
    val check = { runBlocking { withTimeout(5_000) { Wearables.checkPermissionStatus(Permission.CAMERA) } } }
    kit.getPermissions().set(Permission.CAMERA, PermissionStatus.Granted)
    assertEquals(PermissionStatus.Granted, check().getOrNull())
    // Changing the mock between checks shows the answer follows the current setting, not the first
    // answer.
    kit.getPermissions().set(Permission.CAMERA, PermissionStatus.Denied)
    assertEquals(PermissionStatus.Denied, check().getOrNull())

    kit.unpairDevice(glasses)
    // Unpairing is seen asynchronously, so the test waits for the id to leave devices.
    waitFor("device gone") { id !in Wearables.devices.value }
  }
}
