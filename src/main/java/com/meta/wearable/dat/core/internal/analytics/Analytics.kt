package com.meta.wearable.dat.core.internal.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.facebook.debug.log.BLog
import com.google.gson.Gson
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.internal.registration.RegistrationUtil
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Internal analytics service with a buffered queue and lifecycle-aware flushing.
 *
 * ## Key Flow Steps
 *
 * 1. **Event Generation**: Analytics events are logged through [logEvent]
 *
 * 2. **Event Buffering**:
 *    - Events are converted to JSON and temporarily stored in an in-memory buffer
 *    - Buffer access is guarded by a lock to prevent race conditions
 *    - Buffer triggers flush on two conditions:
 *      • Buffer reaches EVENT_BATCH_SIZE (4 events)
 *      • Application moves to background (last started activity stops)
 *
 * 3. **Persistent Storage**:
 *    - flushEvents() stores buffered events in the analytics database
 *    - If storing fails, the events are put back into the buffer
 *
 * 4. **Upload**:
 *    - Stored events are uploaded by the [AnalyticsUploader]
 */
internal object Analytics {

  // Internal analytics identifiers
  internal const val KEY_EVENT_NAME = "event_name"
  internal const val KEY_EVENT_DATA = "event_data"
  internal const val KEY_EVENT_REQUEST_UUID = "event_request_uuid"
  internal const val KEY_EVENT_REQUEST_TIME = "event_request_time"
  internal const val KEY_EVENT_SESSION_UUID = "third_party_app_session_uuid"
  internal const val KEY_EVENT_SESSION_START_TIME = "third_party_app_session_start_time"
  internal const val KEY_THIRD_PARTY_APP_BUNDLE_ID = "third_party_app_bundle_id"
  internal const val KEY_THIRD_PARTY_APP_BUNDLE_VERSION = "third_party_app_bundle_version"
  internal const val KEY_THIRD_PARTY_APP_NAME = "third_party_app_name"
  internal const val KEY_THIRD_PARTY_APP_PUBLIC_KEY_SHA = "third_party_app_public_key_sha"
  internal const val KEY_THIRD_PARTY_WDC_APPLICATION_ID = "third_party_wdc_application_id"
  internal const val KEY_MWDAT_VERSION = "mwsdk_version"
  internal const val KEY_DEVICE_OS = "device_os"
  internal const val KEY_DEVICE_MODEL = "device_model"
  internal const val KEY_DEVICE_OS_VERSION = "device_os_version"

  private const val LOG_TAG = "Analytics"

  /**
   * The fourth buffered event triggers a flush.
   */
  private const val EVENT_BATCH_SIZE = 4

  private val gson = Gson()

  @Volatile
  var isInitialized = false
    private set

  @Volatile private var appContext: Context? = null

  @Volatile private var configuration: DatConfiguration? = null

  // Coroutine scope for async database operations
  @Volatile private var analyticsScope: CoroutineScope? = null

  // Lifecycle tracking used to flush when the app is backgrounded
  private var activityCallbacks: Application.ActivityLifecycleCallbacks? = null
  private val startedActivities = AtomicInteger(0)

  // Event buffer properties with lock for multiple thread access
  private val bufferLock = Any()
  /**
   * This mirrors eventBuffer.size and is only written while bufferLock is held.
   */
  private val eventCount = AtomicInteger(0)

  private val eventBuffer = ArrayList<JSONObject>()

  private var uploader: AnalyticsUploader? = null
  private var database: AnalyticsDatabase? = null

  /**
   * Unregisters the lifecycle callbacks, if any, and resets the started activity count.
   *
   * @param context Context whose underlying [Application] holds the callbacks
   */
  private fun removeLifecycleObserver(context: Context?) {

    val application = context?.applicationContext as? Application
    application
        ?.takeIf { activityCallbacks != null }
        ?.let { application.unregisterActivityLifecycleCallbacks(activityCallbacks) }
    // Resetting here lets a later initialize register fresh callbacks that start from a zero
    // count.
    activityCallbacks = null
    startedActivities.set(0)
  }

  /**
   * Observes app lifecycle to flush events when the last activity stops (backgrounded).
   *
   * @param context Application or any [Context] that has an underlying [Application]
   */
  private fun setupLifecycleObserver(context: Context) {
    val application =
        context.applicationContext as? Application
            ?: run {
              // Without an Application, only the batch-size trigger flushes events.
              BLog.w(LOG_TAG, "Context is not an Application, skipping lifecycle observer")
              return
            }
    activityCallbacks =
        object : Application.ActivityLifecycleCallbacks {
          override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

          override fun onActivityStarted(activity: Activity) {
            startedActivities.incrementAndGet()
          }

          override fun onActivityResumed(activity: Activity) {}

          override fun onActivityPaused(activity: Activity) {}

          override fun onActivityStopped(activity: Activity) {
            // When the count reaches zero, no started activity remains and the app is treated as
            // backgrounded.
            if (startedActivities.decrementAndGet() == 0) {
              BLog.d(LOG_TAG, "App backgrounded - flushing analytics buffer")
              flushEvents()
            }
          }

          override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

          override fun onActivityDestroyed(activity: Activity) {}
        }
    application.registerActivityLifecycleCallbacks(activityCallbacks)
  }

  /**
   * Builds the minimal per-event envelope and enriches it with request IDs and provisioning info.
   *
   * @param event The event to convert
   * @return [JSONObject] ready to batch (contains name, data, and request metadata)
   */
  @Throws(JSONException::class)
  internal fun eventToJsonObject(event: AnalyticsEvent<*>): JSONObject {
    val eventName = event.eventName
    // The event is serialized with Gson and then reparsed into org.json, so that metadata can be
    // added with put.
    val eventJson = gson.toJsonTree(event.toMap()).toString()
    val eventBody = JSONObject(eventJson)
    // This throws IllegalArgumentException if configuration is null. logEvent catches that and
    // logs it.
    val config = requireNotNull(configuration)

    // Each event gets its own UUID, even when several events share one batch.
    val requestUuid: String = UUID.randomUUID().toString()
    val currentTimeMillis = System.currentTimeMillis()

    val batchEvent =
        JSONObject().apply {
          put(KEY_EVENT_NAME, eventName)
          // The metadata goes inside event_data. Only event_name sits at the top level of the
          // envelope.
          eventBody.put(KEY_EVENT_REQUEST_UUID, requestUuid)
          eventBody.put(KEY_EVENT_REQUEST_TIME, currentTimeMillis)
          eventBody.put(KEY_EVENT_SESSION_UUID, config.thirdPartySessionUuid)
          eventBody.put(KEY_EVENT_SESSION_START_TIME, config.thirdPartySessionStartTime)
          eventBody.put(KEY_THIRD_PARTY_WDC_APPLICATION_ID, config.thirdPartyWdcApplicationId)
          eventBody.put(KEY_THIRD_PARTY_APP_BUNDLE_ID, config.thirdPartyAppId)
          eventBody.put(KEY_THIRD_PARTY_APP_NAME, config.thirdPartyAppName)
          eventBody.put(KEY_THIRD_PARTY_APP_BUNDLE_VERSION, config.thirdPartyAppVersion)
          eventBody.put(KEY_THIRD_PARTY_APP_PUBLIC_KEY_SHA, RegistrationUtil.thirdPartyAppPublicKeyHash())
          eventBody.put(KEY_MWDAT_VERSION, config.mwdatVersion)
          eventBody.put(KEY_DEVICE_OS, config.deviceOs)
          eventBody.put(KEY_DEVICE_MODEL, config.deviceModel)
          eventBody.put(KEY_DEVICE_OS_VERSION, config.deviceOsVersion)
          put(KEY_EVENT_DATA, eventBody)
        }

    return batchEvent
  }

  /**
   * Flushes the in-memory buffer into the analytics coroutine scope for storage.
   *
   * Events are stored into the analytics database. If storage fails, events are recovered back into
   * the buffer for retry.
   */
  internal fun flushEvents(uploadImmediately: Boolean = false) =
      if (isAnalyticsEnabled()) {
        val flushed: JSONArray? =
            synchronized(bufferLock) {
              if (eventBuffer.isEmpty()) {
                null
              } else {
                // The buffer is copied into the array and cleared under the same lock, so an event
                // logged concurrently lands either in this batch or in the next one, never in
                // both.
                val array = JSONArray(eventBuffer)
                eventBuffer.clear()
                eventCount.set(0)
                array
              }
            }

        when {
          // The function returns the launched Job, or null when the buffer is empty or analytics
          // is disabled.
          flushed == null -> null
          else ->
              requireNotNull(analyticsScope).launch {
                try {
                  requireNotNull(database).let { db ->
                    val inserted = db.storeEvents(flushed)
                    // Only -1 counts as failure. Any other return is treated as stored.
                    if (inserted != -1L) {
                      BLog.d(LOG_TAG, "Successfully stored $inserted events in database")
                      if (uploadImmediately) {
                        requireNotNull(uploader).queryAndUploadEvents()
                      }
                    } else {
                      BLog.e(LOG_TAG, "Failed to store events in database")
                      // Add back to buffer on insertion failure
                      synchronized(bufferLock) {
                        // Failed events are appended after any events logged meanwhile. For
                        // example, 4 events fail and 2 new ones arrive, giving a buffer and count
                        // of 6. The next logEvent raises the count to 7 and flushes.
                        for (i in 0 until flushed.length()) {
                          eventBuffer.add(flushed.getJSONObject(i))
                        }
                        // The count is reset from the buffer size rather than incremented, so it
                        // keeps matching the buffer after the merge.
                        eventCount.set(eventBuffer.size)
                      }
                    }
                  }
                } catch (e: Exception) {
                  // This also catches the requireNotNull failure when database or uploader is
                  // null, and it re-buffers the events in that case too.
                  BLog.e(LOG_TAG, "Exception while storing events in database: ${e.localizedMessage}", e)
                  // Add back to buffer on exception
                  synchronized(bufferLock) {
                    for (i in 0 until flushed.length()) {
                      eventBuffer.add(flushed.getJSONObject(i))
                    }
                    eventCount.set(eventBuffer.size)
                  }
                }
              }
        }
      } else {
        null
      }

  /**
   * Returns the number of events currently held in the in-memory buffer.
   *
   * @return Buffered event count, or 0 if analytics is disabled
   */
  internal fun getEventBufferSize(): Int =
      if (isAnalyticsEnabled()) {
        synchronized(bufferLock) { eventBuffer.size }
      } else {
        0
      }

  /**
   * Public entry point to initialize analytics with configuration. Does nothing if analytics is
   * already initialized.
   */
  fun initialize(
      context: Context,
      config: DatConfiguration,
      database: AnalyticsDatabase = AnalyticsDatabaseImpl(context),
      uploader: AnalyticsUploader = AnalyticsUploaderImpl(context, database, config),
      startBackgroundChecking: Boolean = true,
      coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob(),
  ) {
    if (isInitialized) {
      BLog.w(LOG_TAG, "Analytics is already initialized")
      return
    }
    appContext = context.applicationContext
    configuration = config
    // The flag is set even when analytics is disabled. Later initialize calls are then ignored
    // until shutdown, even with an enabled config.
    isInitialized = true
    if (!config.analyticsEnabled) {
      BLog.d(LOG_TAG, "Analytics is disabled")
      return
    }
    this.database = database
    this.uploader = uploader
    // The default context includes a SupervisorJob, so one failed store coroutine does not cancel
    // the others.
    this.analyticsScope = CoroutineScope(coroutineContext)

    if (startBackgroundChecking) {
      uploader.startBackgroundChecking()
    }

    // The observer is registered only after scope and database are set, so a background flush
    // finds them non-null.
    setupLifecycleObserver(requireNotNull(appContext))

    // This uploads events already stored in the database, including ones left from earlier runs.
    uploader.queryAndUploadEvents()
  }

  /** Returns whether analytics is initialized and enabled by the configuration. */
  fun isAnalyticsEnabled(): Boolean =
      isInitialized && configuration?.analyticsEnabled == true

  /**
   * Logs an analytics event to the buffer. Events are stored in memory and use a common batching
   * pattern.
   *
   * @param event The analytics event to log
   */
  internal fun <T> logEvent(event: AnalyticsEvent<T>) {
    if (!isAnalyticsEnabled()) {
      return // No-op if analytics is disabled
    }
    synchronized(bufferLock) {
      try {
        val jsonObject = eventToJsonObject(event)
        eventBuffer.add(jsonObject)
        val currentCount = eventCount.incrementAndGet()

        // If we've reached the batch size, trigger a flush automatically
        // The flush clears the buffer and stores the events asynchronously
        if (currentCount >= EVENT_BATCH_SIZE) {
          // flushEvents is called while bufferLock is held. It locks bufferLock again inside, and
          // JVM monitors are reentrant, so this does not deadlock. The buffer is swapped out
          // before this method returns.
          flushEvents()
        }
      } catch (e: JSONException) {
        BLog.e(LOG_TAG, "JSON error while logging event: ${e.localizedMessage}", e)
      } catch (e: Exception) {
        BLog.e(LOG_TAG, "Failed to log event: ${e.localizedMessage}", e)
      }
    }
  }

  /** Cleans up all analytics resources. */
  internal fun shutdown() {
    // This flush must run first because it needs configuration, scope and database to still be
    // set. If analytics was never initialized, it returns null without touching them. It is
    // awaited, as cancelling the scope below drops a store that has not started yet.
    flushEvents(true)?.let { runBlocking { it.join() } }
    removeLifecycleObserver(appContext)
    uploader?.stopBackgroundChecking()
    uploader = null
    analyticsScope?.cancel()
    analyticsScope = null
    database?.close()
    database = null
    // isInitialized is cleared before configuration is set to null. isAnalyticsEnabled checks
    // isInitialized first and treats a null configuration as disabled, so a concurrent caller
    // sees analytics as disabled.
    isInitialized = false
    appContext = null
    configuration = null
  }
}
