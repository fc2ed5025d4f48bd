package com.facebook.stella

import androidx.activity.ComponentActivity
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.types.DatResult
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionError
import com.meta.wearable.dat.core.types.PermissionStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CompanionPermissionTest {
  private fun request(answer: String?): DatResult<PermissionStatus, PermissionError>? {
    val app = RuntimeEnvironment.getApplication()
    Wearables.initialize(app)
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    var result: DatResult<PermissionStatus, PermissionError>? = null
    val launcher =
        activity.activityResultRegistry.register("camera", Wearables.RequestPermissionContract()) {
          result = it
        }
    if (answer != null) {
      CompanionHost.install(app)
      CompanionApp.permissionAnswer = answer
    }
    launcher.launch(Permission.CAMERA)
    CompanionHost.answerDeepLinks(activity)
    CompanionHost.idleUntil(1_000) { result != null }
    return result
  }

  @Before
  fun analyticsOff() {
    val app = RuntimeEnvironment.getApplication()
    Analytics.initialize(app, DatConfiguration.fromContext(app).copy(analyticsEnabled = false))
  }

  @After fun tearDown() = Wearables.reset()

  @Test
  fun cameraPermissionIsAnsweredByTheCompanionApp() {
    assertEquals(PermissionStatus.Granted, request("ALLOW_ONCE")?.getOrNull())
    assertEquals(PermissionStatus.Denied, request("DENY")?.getOrNull())
  }

  @Test
  fun withoutTheCompanionAppThePermissionCannotBeAsked() {
    assertEquals(PermissionError.META_AI_NOT_INSTALLED, request(null)?.errorOrNull())
  }
}
