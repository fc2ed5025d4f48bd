/*
 * Builds and logs a registration analytics event that carries an optional app-linking flow id and
 * an optional registration step. The fields can be set directly on an event, or gathered in a
 * Builder whose log() creates a new event, copies over only the non-null values and logs it.
 * Setters return their receiver for chaining. eventData returns a fresh snapshot, and toMap keeps
 * only the non-null fields, under snake_case keys.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.AnalyticsEvent

internal class WearablesSDKRegisterEvent(internal val analytics: Analytics) :
    AnalyticsEvent<WearablesSDKRegisterEventData> {
  internal var appLinkingFlowId: String? = null
  internal var registrationStep: WearablesSDKRegisterEventType? = null

  override val eventData: WearablesSDKRegisterEventData
    get() = WearablesSDKRegisterEventData(appLinkingFlowId, registrationStep)

  override val eventName: String
    get() = "ar_wearables_sdk_register_event"

  override fun log() {
    analytics.logEvent(this)
  }

  fun setAppLinkingFlowId(
      appLinkingFlowId: String?,
  ): WearablesSDKRegisterEvent {
    this.appLinkingFlowId = appLinkingFlowId
    return this
  }

  fun setRegistrationStep(
      registrationStep: WearablesSDKRegisterEventType?,
  ): WearablesSDKRegisterEvent {
    this.registrationStep = registrationStep
    return this
  }

  /**
   * With neither field set, the map is empty. The step is stored as the enum constant, whose
   * toString gives its snake_case name.
   */
  override fun toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    appLinkingFlowId?.let { map["app_linking_flow_id"] = it }
    registrationStep?.let { map["registration_step"] = it }
    return map
  }

  companion object {
    fun builder(analytics: Analytics): Builder {
      return Builder(analytics)
    }
  }

  class Builder(internal val analytics: Analytics) {
    internal var appLinkingFlowId: String? = null
    internal var registrationStep: WearablesSDKRegisterEventType? = null

    /**
     * A field that was never set has its setter skipped here, so it stays null on the new event.
     */
    fun log() {
      val event = WearablesSDKRegisterEvent(analytics)
      appLinkingFlowId?.let { event.setAppLinkingFlowId(it) }
      registrationStep?.let { event.setRegistrationStep(it) }
      event.log()
    }

    fun setAppLinkingFlowId(
        appLinkingFlowId: String,
    ): Builder {
      this.appLinkingFlowId = appLinkingFlowId
      return this
    }

    fun setRegistrationStep(
        registrationStep: WearablesSDKRegisterEventType,
    ): Builder {
      this.registrationStep = registrationStep
      return this
    }
  }
}
