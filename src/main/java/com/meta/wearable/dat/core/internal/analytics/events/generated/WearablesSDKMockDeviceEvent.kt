/*
 * Describes an analytics event about a mock device, with three optional values: an identifier, a
 * numeric type and a WearablesSDKMockDeviceEventType. Values can be set on the event through
 * chainable setters that accept null. They can also be set on the nested Builder, whose log
 * creates a new event, copies only the values that were set, and passes it to analytics.logEvent.
 * eventData and toMap build new objects from the current values on every call.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.AnalyticsEvent

internal class WearablesSDKMockDeviceEvent internal constructor(internal val analytics: Analytics) :
    AnalyticsEvent<WearablesSDKMockDeviceEventData> {
  override val eventName = "ar_wearables_sdk_mock_device_event"
  override val eventData: WearablesSDKMockDeviceEventData
    get() = WearablesSDKMockDeviceEventData(deviceIdentifier, deviceType, eventType)

  internal var deviceIdentifier: String? = null
  internal var deviceType: Int? = null
  internal var eventType: WearablesSDKMockDeviceEventType? = null

  /**
   * Unset values are left out. For example, if only deviceType = 2 is set, the result is
   * {"device_type" to 2}.
   */
  override fun toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    deviceIdentifier?.let { map["device_identifier"] = it }
    deviceType?.let { map["device_type"] = it }
    // The map holds the enum constant itself, whose toString gives its type string, such as
    // "power_on".
    eventType?.let { map["event_type"] = it }
    return map
  }

  fun setDeviceIdentifier(deviceIdentifier: String?): WearablesSDKMockDeviceEvent = apply {
    this.deviceIdentifier = deviceIdentifier
  }

  fun setDeviceType(deviceType: Int?): WearablesSDKMockDeviceEvent = apply {
    this.deviceType = deviceType
  }

  fun setEventType(eventType: WearablesSDKMockDeviceEventType?): WearablesSDKMockDeviceEvent =
      apply {
        this.eventType = eventType
      }

  override fun log() {
    analytics.logEvent(this)
  }

  class Builder(internal val analytics: Analytics) {
    internal var deviceIdentifier: String? = null
    internal var deviceType: Int? = null
    internal var eventType: WearablesSDKMockDeviceEventType? = null

    fun setDeviceIdentifier(deviceIdentifier: String): Builder = apply {
      this.deviceIdentifier = deviceIdentifier
    }

    fun setDeviceType(deviceType: Int): Builder = apply { this.deviceType = deviceType }

    fun setEventType(eventType: WearablesSDKMockDeviceEventType): Builder = apply {
      this.eventType = eventType
    }

    /**
     * A builder whose setters were never called still logs an event, and that event's toMap is
     * empty.
     */
    fun log() {
      val event = WearablesSDKMockDeviceEvent(analytics)
      deviceIdentifier?.let { event.setDeviceIdentifier(it) }
      deviceType?.let { event.setDeviceType(it) }
      eventType?.let { event.setEventType(it) }
      event.log()
    }
  }

  companion object {
    fun builder(analytics: Analytics): Builder = Builder(analytics)
  }
}
