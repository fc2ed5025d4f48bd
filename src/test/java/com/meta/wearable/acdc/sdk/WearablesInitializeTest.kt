/*
 * Checks that Wearables.initialize succeeds with no companion app installed. Afterwards the
 * process-wide ACDC instance must be UNREGISTERED, registration Unavailable, and the device set
 * empty. Setup resets Wearables first so state left by earlier tests cannot leak in, and teardown
 * resets it again.
 */
package com.meta.wearable.acdc.sdk

import com.meta.wearable.acdc.sdk.analytics.noop.NoOpACDCEventLogger
import com.meta.wearable.acdc.sdk.api.ACDCState
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.types.RegistrationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WearablesInitializeTest {
  @Before
  fun setUp() {
    // Resets before anything else, so this test's initialize is the one that takes effect.
    Wearables.reset()
    val app = RuntimeEnvironment.getApplication()
    Analytics.initialize(app, DatConfiguration.fromContext(app).copy(analyticsEnabled = false))
  }

  @After fun tearDown() = Wearables.reset()

  @Test
  fun initializeStartsTheRealAcdcStackWithoutACompanionApp() {
    val app = RuntimeEnvironment.getApplication()

    assertTrue(Wearables.initialize(app).isSuccess)

    // getInstance returns the process-wide instance that initialize started, so its state reflects
    // the initialize call above.
    val acdc = ACDC.getInstance(app, NoOpACDCEventLogger())
    assertEquals(ACDCState.UNREGISTERED, acdc.state)
    assertTrue(Wearables.registrationState.value is RegistrationState.Unavailable)
    assertEquals(emptySet<Any>(), Wearables.devices.value)
  }
}
