package com.meta.wearable.dat.core

import android.app.Application
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.selectors.AutoDeviceSelector
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionError
import com.meta.wearable.dat.core.types.SessionError
import com.meta.wearable.dat.core.types.WearablesError
import com.meta.wearable.dat.core.types.WearablesException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
    Wearables.reset()
  }

  @Test
  fun callsBeforeInitializeOrWithoutDevicesFail() {
    val error = assertThrows(WearablesException::class.java) { Wearables.devices }.error
    assertEquals(WearablesError.NOT_INITIALIZED, error)
    Wearables.initialize(app)
    assertEquals(WearablesError.ALREADY_INITIALIZED, Wearables.initialize(app).errorOrNull())
    assertEquals(
        SessionError.NO_ELIGIBLE_DEVICE, Wearables.createSession(AutoDeviceSelector()).errorOrNull())
    val permission = runBlocking { Wearables.checkPermissionStatus(Permission.CAMERA) }
    assertEquals(PermissionError.NO_DEVICE, permission.errorOrNull())
  }
}
