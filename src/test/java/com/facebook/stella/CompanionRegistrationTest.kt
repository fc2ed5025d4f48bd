package com.facebook.stella

import android.app.Activity
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.types.RegistrationError
import com.meta.wearable.dat.core.types.RegistrationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CompanionRegistrationTest {
  /**
   * Matches by class because states such as Registered carry data. Fails the test if the state is
   * not reached within 10 seconds of looper pumping.
   */
  private fun waitFor(state: Class<out RegistrationState>) =
      assertTrue(CompanionHost.idleUntil(10_000) { state.isInstance(Wearables.registrationState.value) })

  @Before
  fun analyticsOff() {
    val app = RuntimeEnvironment.getApplication()
    Analytics.initialize(app, DatConfiguration.fromContext(app).copy(analyticsEnabled = false))
  }

  @After fun tearDown() = Wearables.reset()

  @Test
  fun registersAndUnregistersThroughTheCompanionApp() {
    val app = RuntimeEnvironment.getApplication()
    CompanionHost.install(app)
    CompanionHost.bindAppRegistrationService(app)
    Wearables.initialize(app)
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    Wearables.startRegistration(activity)
    waitFor(RegistrationState.Registering::class.java)
    // answerDeepLinks returns at once when no activity is pending, so it is called only after
    // Registering shows the deep link was launched.
    CompanionHost.answerDeepLinks(activity)
    waitFor(RegistrationState.Registered::class.java)

    // No deep link is answered and the looper is not idled, so the already-registered result must
    // be set before startRegistration returns.
    Wearables.startRegistration(activity)
    assertEquals(
        RegistrationState.Registered(RegistrationError.ALREADY_REGISTERED),
        Wearables.registrationState.value)

    Wearables.startUnregistration(activity)
    waitFor(RegistrationState.Unregistering::class.java)
    CompanionHost.answerDeepLinks(activity)
    waitFor(RegistrationState.Unavailable::class.java)
  }
}
