/*
 * Checks how the uploader treats the server's status for a stored batch of two events. With 201
 * the batch is uploaded and cleared; with 503 it is kept after retries; with 400 it is dropped.
 * Each test stores the batch, calls queryAndUploadEvents once or twice, then reads the server's
 * requests and names and what the database still holds.
 */
package com.meta.wearable.dat.core.internal.analytics

import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import hosts.TelemetryServer
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsUploaderTest {
  private val app = RuntimeEnvironment.getApplication()
  private val server = TelemetryServer().start()
  private val database = AnalyticsDatabaseImpl(app)
  // Unconfined runs each upload and its retries before queryAndUploadEvents returns.
  private val uploader =
      AnalyticsUploaderImpl(
          app,
          database,
          DatConfiguration.fromContext(app).copy(analyticsEndpointUrl = server.telemetryUrl),
          Dispatchers.Unconfined,
      )

  @After fun tearDown() = server.stop()

  private fun storeBatch() {
    // Each event is an object with its event_name and an empty event_data.
    val event = { name: String -> JSONObject().put("event_name", name).put("event_data", JSONObject()) }
    database.storeEvents(JSONArray().put(event("a_event")).put(event("b_event")))
  }

  private fun pendingNames() = database.getPendingEvents().map { it.eventName }

  @Test
  fun batchIsUploadedAndClearedOn201() {
    storeBatch()
    uploader.queryAndUploadEvents()
    assertEquals(listOf("a_event", "b_event"), server.eventNames)
    // One request carries both events.
    assertEquals(1, server.telemetryRequests.get())
    assertEquals(emptyList<String>(), pendingNames())
  }

  @Test
  fun batchIsKeptAndRetriedOnServerError() {
    server.telemetryStatus = 503
    storeBatch()
    uploader.queryAndUploadEvents()
    // Under 503 one call makes 3 requests, the first plus its retries, and both events stay
    // pending.
    assertEquals(3, server.telemetryRequests.get())
    assertEquals(listOf("a_event", "b_event"), pendingNames())

    server.telemetryStatus = 201
    // Once the server answers 201, the kept batch goes up unchanged and is cleared.
    uploader.queryAndUploadEvents()
    assertEquals(listOf("a_event", "b_event"), server.eventNames)
    assertEquals(emptyList<String>(), pendingNames())
  }

  @Test
  fun batchIsDroppedOn400() {
    server.telemetryStatus = 400
    storeBatch()
    uploader.queryAndUploadEvents()
    assertEquals(emptyList<String>(), pendingNames())
    server.telemetryStatus = 201
    uploader.queryAndUploadEvents()
    // The 400 removed the batch, so the later call under 201 has nothing to send and the server
    // records no names.
    assertEquals(emptyList<String>(), server.eventNames)
  }
}
