package com.facebook.stella

import android.Manifest
import android.content.Intent
import androidx.activity.ComponentActivity
import com.meta.wearable.acdc.sdk.ACDC
import com.meta.wearable.acdc.sdk.analytics.noop.NoOpACDCEventLogger
import com.meta.wearable.acdc.sdk.store.ACDCStore
import com.meta.wearable.acdc.sdk.wired.port.WiredPortProvider
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.types.DatResult
import com.meta.wearable.dat.core.types.LinkState
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionError
import com.meta.wearable.dat.core.types.PermissionStatus
import com.meta.wearable.dat.core.types.RegistrationState
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.glasses.WiredGlasses

@RunWith(RobolectricTestRunner::class)
class CompanionPermissionTest {
  private val app = RuntimeEnvironment.getApplication()

  /**
   * Sets the companion's answer before launching, so its deep-link screen replies with that
   * answer. Each answer gets its own registry key, so the two calls never share one.
   * answerDeepLinks runs the screen and feeds its result back into the activity. Then the method
   * waits up to one second for the contract's callback and returns null if it never came.
   */
  private fun request(
      activity: ComponentActivity,
      answer: String,
  ): DatResult<PermissionStatus, PermissionError>? {
    var result: DatResult<PermissionStatus, PermissionError>? = null
    val launcher =
        activity.activityResultRegistry.register("camera-$answer", Wearables.RequestPermissionContract()) {
          result = it
        }
    CompanionApp.permissionAnswer = answer
    launcher.launch(Permission.CAMERA)
    CompanionHost.answerDeepLinks(activity)
    CompanionHost.idleUntil(1_000) { result != null }
    return result
  }

  /**
   * checkPermissionStatus suspends, so it runs on the IO dispatcher while this thread pumps the
   * main looper through idleUntil. Returns null on a timeout or on an error result.
   */
  private fun check(): PermissionStatus? {
    var result: DatResult<PermissionStatus, PermissionError>? = null
    CoroutineScope(Dispatchers.IO).launch { result = Wearables.checkPermissionStatus(Permission.CAMERA) }
    CompanionHost.idleUntil(10_000) { result != null }
    return result?.getOrNull()
  }

  /**
   * Reads the link state of the first known device; null while there is no device or no metadata
   * for it yet.
   */
  private fun linkState(): LinkState? =
      Wearables.devices.value.firstOrNull()?.let { Wearables.devicesMetadata[it]?.value?.linkState }

  @Before
  fun analyticsOff() {
    Analytics.initialize(app, DatConfiguration.fromContext(app).copy(analyticsEnabled = false))
    // grantedPermissions lives on the shared CompanionApp object, so grants left by an earlier
    // test would otherwise still count.
    CompanionApp.grantedPermissions.clear()
    // The SDK's link manager is one per process: earlier tests may have started it without the
    // companion app.
    ACDC.getInstance(app, NoOpACDCEventLogger()).stop()
  }

  /**
   * Undoes registration state: resets Wearables, stops the link manager, and deletes the stored
   * manifest and app private key, so the next test registers from nothing.
   */
  @After
  fun tearDown() {
    Wearables.reset()
    ACDC.getInstance(app, NoOpACDCEventLogger()).stop()
    ACDCStore.getInstance(app).run {
      clearManifestFile()
      clearAppPrivateKey()
    }
  }

  @Test
  fun aPermissionTheCompanionAppGrantsReachesTheGlassesOverTheLink() {
    // Exceptions on background threads are collected here instead of ending the run, and are
    // asserted empty at the end. The list is copy-on-write because other threads add to it. The
    // previous handler is restored in finally.
    val uncaught = CopyOnWriteArrayList<Throwable>()
    val handler = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
    CompanionHost.install(app)
    CompanionHost.bindAppRegistrationService(app)
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
    val glasses = WiredGlasses(CompanionApp.glassesKey, app)
    try {
      Wearables.initialize(app)
      // Announces the glasses' port through the port-changed broadcast. It is sent only after
      // initialize, so the SDK is already running when the port arrives.
      app.sendBroadcast(Intent("com.meta.wearable.acdc.sdk.port_changed_action").putExtra("port", glasses.port))
      val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
      Wearables.startRegistration(activity)
      // Deep links are answered only once Registering is reached, because answerDeepLinks returns
      // as soon as no started activity is pending.
      CompanionHost.idleUntil(10_000) { Wearables.registrationState.value is RegistrationState.Registering }
      CompanionHost.answerDeepLinks(activity)
      assertTrue(CompanionHost.idleUntil(10_000) { linkState() == LinkState.CONNECTED })

      // DENY first: both the request's result and a later status check must read Denied. Then
      // ALLOW_ONCE must read Granted in both.
      assertEquals(PermissionStatus.Denied, request(activity, "DENY")?.getOrNull())
      assertEquals(PermissionStatus.Denied, check())
      assertEquals(PermissionStatus.Granted, request(activity, "ALLOW_ONCE")?.getOrNull())
      assertEquals(PermissionStatus.Granted, check())

      // Registered again, the app reaches the glasses over a new link.
      Wearables.startUnregistration(activity)
      // Unregistration also goes through a deep link, so the test waits for Unregistering before
      // answering it.
      CompanionHost.idleUntil(10_000) { Wearables.registrationState.value is RegistrationState.Unregistering }
      CompanionHost.answerDeepLinks(activity)
      // The link must leave CONNECTED before registering again, so the next CONNECTED check proves
      // that a new link was made.
      assertTrue(CompanionHost.idleUntil(10_000) { linkState() != LinkState.CONNECTED })
      Wearables.startRegistration(activity)
      CompanionHost.idleUntil(10_000) { Wearables.registrationState.value is RegistrationState.Registering }
      CompanionHost.answerDeepLinks(activity)
      assertTrue(CompanionHost.idleUntil(10_000) { linkState() == LinkState.CONNECTED })
      // The grant is still reported as Granted over the new link.
      assertEquals(PermissionStatus.Granted, check())

      // The link lost after a check ends that check's channel and nothing else.
      glasses.close()
      // Closing the glasses ends the link; this only waits for the state to leave CONNECTED.
      assertTrue(CompanionHost.idleUntil(10_000) { linkState() != LinkState.CONNECTED })
      // The pause gives background threads time to react to the lost link, so any late exception
      // is caught before the list is checked.
      Thread.sleep(500)
      assertEquals(emptyList<Throwable>(), uncaught)
    } finally {
      glasses.close()
      // The port flow for this glasses type is process-wide; clearing it keeps later tests from
      // seeing this test's port.
      WiredPortProvider.getAddressPortFlow(CompanionApp.GLASSES_TYPE).value = null
      Thread.setDefaultUncaughtExceptionHandler(handler)
    }
  }

  @Test
  fun withoutTheCompanionAppThePermissionCannotBeAsked() {
    // CompanionHost.install is not called here, so no companion package exists in the package
    // manager.
    Wearables.initialize(app)
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    var result: DatResult<PermissionStatus, PermissionError>? = null
    activity.activityResultRegistry
        .register("camera", Wearables.RequestPermissionContract()) { result = it }
        .launch(Permission.CAMERA)
    CompanionHost.idleUntil(1_000) { result != null }
    assertEquals(PermissionError.META_AI_NOT_INSTALLED, result?.errorOrNull())
  }
}
