/*
 * Collects optional device-event fields and hands the event object to Analytics.logEvent for
 * recording. Fields can be set with chained setters on the event itself, or on the nested Builder,
 * whose log() makes a fresh event, copies across only the non-null values and then logs it.
 * eventData and toMap both read the current fields when called.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.AnalyticsEvent

/**
 * Analytics event wrapper class for ar_wearables_sdk_device_analytics_event events.
 */
internal class WearablesSDKDeviceAnalyticsEvent(
    internal val analytics: Analytics,
) : AnalyticsEvent<WearablesSDKDeviceAnalyticsEventData> {
  /**
   * Every field starts null, and a null field is left out of toMap.
   */
  internal var deviceIdentifier: String? = null
  internal var deviceSocBuildVersion: String? = null
  internal var error: String? = null
  internal var eventType: WearablesSDKDeviceAnalyticsEventType? = null

  override val eventName: String
    get() = "ar_wearables_sdk_device_analytics_event"

  /**
   * Analytics receives the event object itself, so all setters must run before this call.
   */
  override fun log() {
    analytics.logEvent(this)
  }

  fun setDeviceIdentifier(deviceIdentifier: String?): WearablesSDKDeviceAnalyticsEvent = apply {
    this.deviceIdentifier = deviceIdentifier
  }

  fun setDeviceSocBuildVersion(deviceSocBuildVersion: String?): WearablesSDKDeviceAnalyticsEvent =
      apply {
        this.deviceSocBuildVersion = deviceSocBuildVersion
      }

  fun setError(error: String?): WearablesSDKDeviceAnalyticsEvent = apply { this.error = error }

  fun setEventType(
      eventType: WearablesSDKDeviceAnalyticsEventType?,
  ): WearablesSDKDeviceAnalyticsEvent = apply { this.eventType = eventType }

  /**
   * A new data object is built on each read, so later setter calls don't change a copy already
   * taken.
   */
  override val eventData: WearablesSDKDeviceAnalyticsEventData get() {
    return WearablesSDKDeviceAnalyticsEventData(
        deviceIdentifier = deviceIdentifier,
        deviceSocBuildVersion = deviceSocBuildVersion,
        error = error,
        eventType = eventType,
    )
  }

  /**
   * Nulls are skipped because the map's values are non-null Any, and LinkedHashMap keeps this key
   * order. Example: only error = "x" gives {error=x}.
   */
  override fun toMap(): Map<String, Any> {
    val map = LinkedHashMap<String, Any>()
    deviceIdentifier?.let { map["device_identifier"] = it }
    deviceSocBuildVersion?.let { map["device_soc_build_version"] = it }
    error?.let { map["error"] = it }
    eventType?.let { map["event_type"] = it }
    return map
  }

  /**
   * Builder setters accept only non-null values, so an unset field stays null and is skipped in
   * log().
   */
  class Builder(internal val analytics: Analytics) {
    internal var deviceIdentifier: String? = null

    internal var deviceSocBuildVersion: String? = null

    internal var error: String? = null

    internal var eventType: WearablesSDKDeviceAnalyticsEventType? = null

    fun setDeviceIdentifier(deviceIdentifier: String): Builder = apply {
      this.deviceIdentifier = deviceIdentifier
    }

    fun setDeviceSocBuildVersion(deviceSocBuildVersion: String): Builder = apply {
      this.deviceSocBuildVersion = deviceSocBuildVersion
    }

    fun setError(error: String): Builder = apply { this.error = error }

    fun setEventType(eventType: WearablesSDKDeviceAnalyticsEventType): Builder = apply {
      this.eventType = eventType
    }

    /**
     * Each call creates a new event, so one Builder can log the same values repeatedly.
     */
    fun log() {
      val event = WearablesSDKDeviceAnalyticsEvent(analytics)
      deviceIdentifier?.let(event::setDeviceIdentifier)
      deviceSocBuildVersion?.let(event::setDeviceSocBuildVersion)
      error?.let(event::setError)
      eventType?.let(event::setEventType)
      event.log()
    }
  }

  companion object {
    fun builder(analytics: Analytics): Builder = Builder(analytics)
  }
}
