/*
 * Logs two device events and checks that they are stored, uploaded to a local telemetry server,
 * and no longer pending afterwards. Upload runs apart from the flush, so the test polls both the
 * server and the database.
 */
package com.meta.wearable.dat.core.internal.analytics

import android.app.Application
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKDeviceAnalyticsEvent
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKDeviceAnalyticsEventType
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import hosts.TelemetryServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
  private val app: Application = RuntimeEnvironment.getApplication()
  private val server = TelemetryServer().start()

  @After
  fun tearDown() {
    // Shutting down after each test stops the uploader before the server goes away.
    Analytics.shutdown()
    server.stop()
  }

  @Test
  fun loggedEventsAreStoredThenUploaded() {
    val database = AnalyticsDatabaseImpl(app)
    val config =
        DatConfiguration.fromContext(app)
            .copy(analyticsEnabled = true, analyticsEndpointUrl = server.telemetryUrl)
    Analytics.initialize(app, config, database, startBackgroundChecking = false)

    repeat(2) {
      WearablesSDKDeviceAnalyticsEvent(Analytics)
          .setEventType(WearablesSDKDeviceAnalyticsEventType.DEVICE_DISCOVERED)
          .log()
    }
    // flushEvents may return null, so the join is optional; joining waits for the flush but not
    // for the upload.
    runBlocking { Analytics.flushEvents(uploadImmediately = true)?.join() }

    // The uploader posts on its own thread and marks the batch uploaded on the 201. The upload that
    // initialize starts may post the same batch too.
    var uploaded = false
    // Up to 250 polls 20 ms apart, about 5 seconds; once both conditions hold, the || keeps
    // uploaded true.
    repeat(250) {
      uploaded =
          uploaded ||
              server.eventNames.count { it == "ar_wearables_sdk_device_analytics_event" } >= 2 &&
                  database.getPendingEvents().isEmpty()
      if (!uploaded) Thread.sleep(20)
    }
    assertTrue(uploaded)
  }
}
