/*
 * Builds and logs a mock-service analytics event with four optional fields. The fields can be set
 * directly on an event, or collected in a Builder whose log() creates a new event, copies over
 * only the non-null values and logs it. Every setter returns its receiver, so calls can be
 * chained. eventData and toMap both read the current field values at call time. toMap writes only
 * the non-null fields, under snake_case keys.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.AnalyticsEvent

internal class WearablesSDKMockServiceEvent(internal val analytics: Analytics) :
    AnalyticsEvent<WearablesSDKMockServiceEventData> {
  /**
   * These are the event's mutable state, read by eventData and toMap; null means the field is
   * unset.
   */
  internal var error: String? = null
  internal var eventType: WearablesSDKMockServiceEventType? = null
  internal var serviceId: Int? = null
  internal var success: Boolean? = null

  /**
   * A new data object is built on each read, so later setter calls do not change a snapshot that
   * was already taken.
   */
  override val eventData: WearablesSDKMockServiceEventData
    get() = WearablesSDKMockServiceEventData(error, eventType, serviceId, success)

  override val eventName: String
    get() = "ar_wearables_sdk_mock_service_event"

  override fun log() {
    analytics.logEvent(this)
  }

  fun setError(
      error: String?,
  ): WearablesSDKMockServiceEvent {
    this.error = error
    return this
  }

  fun setEventType(
      eventType: WearablesSDKMockServiceEventType?,
  ): WearablesSDKMockServiceEvent {
    this.eventType = eventType
    return this
  }

  fun setServiceId(
      serviceId: Int?,
  ): WearablesSDKMockServiceEvent {
    this.serviceId = serviceId
    return this
  }

  fun setSuccess(
      success: Boolean?,
  ): WearablesSDKMockServiceEvent {
    this.success = success
    return this
  }

  /**
   * Null fields are left out because the map values are non-null Any, so an event with nothing set
   * yields an empty map. For example, setting only success to true gives {success=true}. The event
   * type is stored as the enum constant, not as a string.
   */
  override fun toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    error?.let { map["error"] = it }
    eventType?.let { map["event_type"] = it }
    serviceId?.let { map["service_id"] = it }
    success?.let { map["success"] = it }
    return map
  }

  companion object {
    fun builder(analytics: Analytics): Builder {
      return Builder(analytics)
    }
  }

  class Builder(internal val analytics: Analytics) {
    internal var error: String? = null
    internal var eventType: WearablesSDKMockServiceEventType? = null
    internal var serviceId: Int? = null
    internal var success: Boolean? = null

    /**
     * Each call creates a new event, so one Builder can log the same values more than once.
     */
    fun log() {
      val event = WearablesSDKMockServiceEvent(analytics)
      error?.let { event.setError(it) }
      eventType?.let { event.setEventType(it) }
      serviceId?.let { event.setServiceId(it) }
      success?.let { event.setSuccess(it) }
      event.log()
    }

    /**
     * Unlike the event's own setters, Builder setters take only non-null values.
     */
    fun setError(
        error: String,
    ): Builder {
      this.error = error
      return this
    }

    fun setEventType(
        eventType: WearablesSDKMockServiceEventType,
    ): Builder {
      this.eventType = eventType
      return this
    }

    fun setServiceId(
        serviceId: Int,
    ): Builder {
      this.serviceId = serviceId
      return this
    }

    fun setSuccess(
        success: Boolean,
    ): Builder {
      this.success = success
      return this
    }
  }
}
