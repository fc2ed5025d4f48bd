/*
 * Checks that an event logged just before Analytics shuts down is written to the database and not
 * lost. The server answers telemetry with 503, so no upload can clear the event. Background
 * checking is off. After shutdown, the pending events are exactly the one logged.
 */
package com.meta.wearable.dat.core.internal.analytics

import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKDeviceAnalyticsEvent
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import hosts.TelemetryServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsShutdownTest {
  @Test
  fun eventsBufferedAtShutdownAreStored() {
    val app = RuntimeEnvironment.getApplication()
    val server = TelemetryServer().apply { telemetryStatus = 503 }.start()
    val config = DatConfiguration.fromContext(app).copy(analyticsEnabled = true, analyticsEndpointUrl = server.telemetryUrl)
    Analytics.initialize(app, config, AnalyticsDatabaseImpl(app), startBackgroundChecking = false)
    WearablesSDKDeviceAnalyticsEvent(Analytics).setDeviceIdentifier("late").log()
    Analytics.shutdown()
    server.stop()
    // A fresh database instance reads what shutdown stored, so the event reached storage and was
    // not held only in memory.
    assertEquals(
        listOf("ar_wearables_sdk_device_analytics_event"),
        AnalyticsDatabaseImpl(app).getPendingEvents().map { it.eventName })
  }
}
