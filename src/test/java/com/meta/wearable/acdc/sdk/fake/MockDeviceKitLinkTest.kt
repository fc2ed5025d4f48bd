package com.meta.wearable.acdc.sdk.fake

import com.facebook.stella.CompanionHost
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.types.LinkState
import com.meta.wearable.dat.mockdevice.MockDeviceKit
import com.meta.wearable.dat.mockdevice.api.MockDeviceKitConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MockDeviceKitLinkTest {
  private val kit = MockDeviceKit.getInstance(RuntimeEnvironment.getApplication())

  @Before
  fun analyticsOff() {
    val app = RuntimeEnvironment.getApplication()
    Analytics.initialize(app, DatConfiguration.fromContext(app).copy(analyticsEnabled = false))
  }

  @After
  fun tearDown() {
    kit.disable()
    Wearables.reset()
  }

  @Test
  fun poweredOnMockGlassesConnectOverTheFakeLink() {
    kit.enable(MockDeviceKitConfig())
    val glasses = kit.pairRaybanMeta()
    glasses.powerOn()

    assertTrue(CompanionHost.idleUntil(5_000) { glasses.deviceIdentifier in Wearables.devices.value })
    assertTrue(
        CompanionHost.idleUntil(5_000) {
          Wearables.devicesMetadata[glasses.deviceIdentifier]?.value?.linkState == LinkState.CONNECTED
        })
  }
}
