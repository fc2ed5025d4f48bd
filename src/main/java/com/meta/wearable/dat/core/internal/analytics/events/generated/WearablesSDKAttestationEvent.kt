/*
 * Collects optional attestation-flow fields on a mutable event, exposes them as a data snapshot
 * and as a snake_case map, and hands the event to Analytics when logged. Callers can either chain
 * the nullable setters on an instance and then call log(), or use builder(analytics), whose
 * Builder holds the values and creates, fills and logs a fresh event in one step. Fields left null
 * are omitted from toMap rather than written as null values.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.AnalyticsEvent

/** Wearable SDK attestation flow events. */
internal class WearablesSDKAttestationEvent(internal val analytics: Analytics) :
    AnalyticsEvent<WearablesSDKAttestationEventData> {

  internal var attestationSessionId: String? = null
  internal var errorType: String? = null
  internal var eventType: WearablesSDKAttestationEventType? = null

  override val eventName: String
    get() = "ar_wearables_sdk_attestation_event"

  override fun log() {
    analytics.logEvent(this)
  }

  fun setAttestationSessionId(attestationSessionId: String?): WearablesSDKAttestationEvent {
    this.attestationSessionId = attestationSessionId
    return this
  }

  fun setErrorType(errorType: String?): WearablesSDKAttestationEvent {
    this.errorType = errorType
    return this
  }

  fun setEventType(eventType: WearablesSDKAttestationEventType?): WearablesSDKAttestationEvent {
    this.eventType = eventType
    return this
  }

  /**
   * A new WearablesSDKAttestationEventData is built from the current fields on every read, so
   * later setter calls do not change a snapshot already taken.
   */
  override val eventData: WearablesSDKAttestationEventData get() {
    return WearablesSDKAttestationEventData(attestationSessionId, errorType, eventType)
  }

  override fun toMap(): Map<String, Any> {
    val eventMap = mutableMapOf<String, Any>()

    attestationSessionId?.let { eventMap["attestation_session_id"] = it }
    errorType?.let { eventMap["error_type"] = it }
    // The enum itself is stored, not a string; its toString returns the lowercase type, such as
    // "failed_attestation".
    eventType?.let { eventMap["event_type"] = it }

    return eventMap
  }

  companion object {
    fun builder(analytics: Analytics) = Builder(analytics)
  }

  class Builder(internal val analytics: Analytics) {
    internal var attestationSessionId: String? = null
    internal var errorType: String? = null
    internal var eventType: WearablesSDKAttestationEventType? = null

    fun setAttestationSessionId(attestationSessionId: String) = apply {
      this.attestationSessionId = attestationSessionId
    }

    fun setErrorType(errorType: String) = apply { this.errorType = errorType }

    fun setEventType(eventType: WearablesSDKAttestationEventType) = apply {
      this.eventType = eventType
    }

    /**
     * Each call creates and logs a separate event from the Builder's current values, so calling
     * log() twice records two events.
     */
    fun log() {
      val event = WearablesSDKAttestationEvent(analytics)
      attestationSessionId?.let { event.setAttestationSessionId(it) }
      errorType?.let { event.setErrorType(it) }
      eventType?.let { event.setEventType(it) }
      event.log()
    }
  }
}
