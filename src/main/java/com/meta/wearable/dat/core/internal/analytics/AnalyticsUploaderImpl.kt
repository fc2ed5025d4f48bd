/*
 * Uploads pending analytics events from the database to the configured endpoint as one JSON POST,
 * either on request or every ten seconds from a background loop. Both paths go through
 * queryAndUploadEventsInternal, which loads pending events and hands them to uploadWithRetry. A
 * failed upload launches uploadWithRetry again through retryIfNeeded until the attempt limit is
 * reached. A 201 response marks the batch as uploaded.
 */
package com.meta.wearable.dat.core.internal.analytics

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.facebook.debug.log.BLog
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implementation of AnalyticsUploader that uploads events from the database to the endpoint
 *
 * @property context Android application context
 * @property database Analytics database to query events from
 * @property config DAT configuration containing the analytics endpoint URL
 * @param coroutineContext Context the upload coroutines run in
 */
internal class AnalyticsUploaderImpl(
    context: Context,
    private val database: AnalyticsDatabase,
    private val config: DatConfiguration = DatConfiguration.fromContext(context),
    coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob(),
) : AnalyticsUploader {

  /**
   * Every launch, including retries and the background loop, uses this scope, so its context
   * decides the thread that runs the blocking HTTP work (IO by default).
   */
  private val coroutineScope = CoroutineScope(coroutineContext)
  /**
   * Non-null only while the background loop runs, which makes a second startBackgroundChecking
   * call a no-op.
   */
  private var backgroundJob: Job? = null
  /**
   * Set only by the test constructor; when null, createConnection opens a new connection to the
   * endpoint.
   */
  private var httpConnection: HttpURLConnection? = null

  /**
   * Constructor for testing with custom HttpURLConnection
   *
   * @param context Android application context
   * @param database Analytics database to query events from
   * @param httpConnection Custom HTTP connection for testing
   * @param config DAT configuration containing the analytics endpoint URL
   * @param coroutineContext Context the upload coroutines run in
   */
  @VisibleForTesting
  internal constructor(
      context: Context,
      database: AnalyticsDatabase,
      httpConnection: HttpURLConnection,
      config: DatConfiguration = DatConfiguration.fromContext(context),
      coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob(),
  ) : this(context, database, config, coroutineContext) {
    this.httpConnection = httpConnection
  }

  @SuppressLint("BCQPErrorExecutionPlanJavaViolation")
  override fun queryAndUploadEvents() {
    // Returns at once; the database query and the upload run in a coroutine.
    coroutineScope.launch { queryAndUploadEventsInternal() }
  }

  private fun queryAndUploadEventsInternal() {
    try {
      // An exception that escapes the upload, such as a JSONException from malformed event data,
      // reaches the catch below and is only logged.
      val events = database.getPendingEvents()

      if (events.isEmpty()) {
        BLog.d(TAG, "No pending events to upload")
        return
      }

      BLog.d(TAG, "Found ${events.size} pending events to upload")
      // Attempt numbering starts at 1, so retryIfNeeded allows MAX_RETRY_ATTEMPTS uploads in
      // total.
      uploadWithRetry(events, attempt = 1)
    } catch (e: Exception) {
      BLog.e(TAG, "Failed to query pending events from database: ${e.localizedMessage}", e)
    }
  }

  private fun retryIfNeeded(events: List<AnalyticsEventEntry>, currentAttempt: Int) {
    // With a limit of 3, attempt 1 fails and launches 2, and 2 fails and launches 3. When 3 fails,
    // 3 < 3 is false, so the method logs and stops.
    if (currentAttempt < MAX_RETRY_ATTEMPTS) {
      val nextAttempt = currentAttempt + 1
      BLog.d(TAG, "Retrying upload (Attempt $nextAttempt of $MAX_RETRY_ATTEMPTS)")
      // The retry runs at once as a new coroutine and sends the same event list.
      coroutineScope.launch { uploadWithRetry(events, nextAttempt) }
    } else {
      BLog.e(TAG, "Failed to upload events after $MAX_RETRY_ATTEMPTS attempts")
    }
  }

  @SuppressLint("BCQPErrorExecutionPlanJavaViolation")
  override fun startBackgroundChecking() {
    if (backgroundJob != null) {
      BLog.d(TAG, "Background checking already started")
      return
    }

    backgroundJob =
        coroutineScope.launch {
          // Cancellation from stopBackgroundChecking is seen here or inside delay. Each check
          // starts 10 seconds after the previous one returns, so checks inside this loop never
          // overlap.
          while (isActive) {
            queryAndUploadEventsInternal()
            delay(CHECKING_INTERVAL_MS)
          }
        }
    BLog.d(TAG, "Started background checking for analytic events")
  }

  @SuppressLint("BCQPErrorExecutionPlanJavaViolation")
  override fun stopBackgroundChecking() {
    backgroundJob?.cancel()
    // Clearing the field lets a later startBackgroundChecking launch a new loop.
    backgroundJob = null
    BLog.d(TAG, "Stopped background checking for analytic events")
  }

  @Throws(IOException::class)
  internal fun createConnection(): HttpURLConnection {
    // With an injected connection, every call returns the same instance.
    return httpConnection ?: URI.create(config.analyticsEndpointUrl).toURL().openConnection() as HttpURLConnection
  }

  internal fun uploadWithRetry(events: List<AnalyticsEventEntry>, attempt: Int) {
    var connection: HttpURLConnection? = null
    try {
      connection = createConnection()
      connection.requestMethod = "POST"
      connection.setRequestProperty("Content-Type", "application/json")
      connection.doOutput = true
      connection.connectTimeout = CONNECTION_TIMEOUT_MS
      connection.readTimeout = READ_TIMEOUT_MS

      val jsonPayload = JSONObject()
      // use closes the stream before responseCode is read. The body sent is
      // {"events":[{"event_name":...,"event_data":{...}}]}.
      connection.outputStream.use { os ->
        val eventsData = JSONArray()
        for (event in events) {
          val eventObj = JSONObject()
          eventObj.put("event_name", event.eventName)
          // eventData must be a JSON object string; otherwise JSONObject throws a JSONException,
          // which the IOException handler below does not catch.
          eventObj.put("event_data", JSONObject(event.eventData))
          eventsData.put(eventObj)
        }
        jsonPayload.put("events", eventsData)
        val input = jsonPayload.toString().toByteArray(Charsets.UTF_8)
        os.write(input)
      }

      val responseCode = connection.responseCode
      // Only 201 counts as success; any other code, including 200, takes the failure branch.
      if (responseCode == HttpURLConnection.HTTP_CREATED) {
        BLog.d(TAG, "Successfully uploaded events: $events")
        database.markEventsAsUploaded(events)
      } else {
        BLog.e(TAG, "Failed to upload events payload: $jsonPayload")
        BLog.e(
            TAG,
            "Failed to upload events, response code: $responseCode",
        )
        BLog.e(
            TAG,
            "Failed to upload events: $events, response code: $responseCode",
        )

        // A batch rejected with 400 is marked uploaded and then deleted along with all other
        // uploaded events, so later checks no longer fetch it.
        if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
          database.markEventsAsUploaded(events)
          database.deleteUploadedEvents()
        }

        // This also runs after the 400 handling, so a rejected batch can still be resent until the
        // attempt limit is reached.
        retryIfNeeded(events, attempt)
      }
    } catch (e: IOException) {
      BLog.e(TAG, "Failed to upload events: $events", e)
      retryIfNeeded(events, attempt)
    } finally {
      // Runs after success, failure and exceptions alike.
      connection?.disconnect()
    }
  }

  companion object {
    private const val TAG = "AnalyticsUploader"
    private const val MAX_RETRY_ATTEMPTS = 3
    /**
     * Pause between the end of one background check and the start of the next.
     */
    private const val CHECKING_INTERVAL_MS: Long = 10_000 // 10 seconds
    private const val CONNECTION_TIMEOUT_MS = 30_000 // 30 seconds
    private const val READ_TIMEOUT_MS = 30_000 // 30 seconds
  }
}
