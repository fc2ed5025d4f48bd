/*
 * Collects the optional fields of one voice invocation analytics event and hands the event to an
 * Analytics instance. Values come in either through chained setters on the event itself or through
 * Builder, whose log copies each non-null field into a new event and logs it. The event then
 * exposes the same state in two ways: eventData builds a data object with all eight fields, nulls
 * included, while toMap keeps only the fields that are set, under snake_case keys. Nothing is
 * validated, so any field, eventType included, may still be null when the event is logged.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.AnalyticsEvent

internal class WearablesSDKVoiceInvocationsEvent(internal val analytics: Analytics) :
    AnalyticsEvent<WearablesSDKVoiceInvocationsEventData> {
  /**
   * The same fixed name is returned on every access, whatever the fields hold.
   */
  override val eventName: String
    get() = "ar_wearables_sdk_voice_invocations_event"

  /**
   * The getter builds a new data object from the current fields on each read. A later setter call
   * shows up in the next read but does not change an object already returned.
   */
  override val eventData: WearablesSDKVoiceInvocationsEventData
    get() = WearablesSDKVoiceInvocationsEventData(
      actionType = actionType,
      deviceIdentifier = deviceIdentifier,
      deviceSocBuildVersion = deviceSocBuildVersion,
      durationSeconds = durationSeconds,
      errorType = errorType,
      eventType = eventType,
      interactionId = interactionId,
      sessionId = sessionId
    )

  internal var actionType: String? = null

  internal var deviceIdentifier: String? = null

  internal var deviceSocBuildVersion: String? = null

  internal var durationSeconds: Int? = null

  internal var errorType: String? = null

  internal var eventType: WearablesSDKVoiceInvocationsEventType? = null

  internal var interactionId: String? = null

  internal var sessionId: String? = null

  /**
   * Event setters take nullable values, so passing null clears a field. Each one returns this so
   * calls can be chained.
   */
  public fun setActionType(`value`: String?): WearablesSDKVoiceInvocationsEvent {
    this.actionType = value
    return this
  }

  public fun setDeviceIdentifier(`value`: String?): WearablesSDKVoiceInvocationsEvent {
    this.deviceIdentifier = value
    return this
  }

  public fun setDeviceSocBuildVersion(`value`: String?): WearablesSDKVoiceInvocationsEvent {
    this.deviceSocBuildVersion = value
    return this
  }

  public fun setDurationSeconds(`value`: Int?): WearablesSDKVoiceInvocationsEvent {
    this.durationSeconds = value
    return this
  }

  public fun setErrorType(`value`: String?): WearablesSDKVoiceInvocationsEvent {
    this.errorType = value
    return this
  }

  public fun setEventType(`value`: WearablesSDKVoiceInvocationsEventType?):
      WearablesSDKVoiceInvocationsEvent {
    this.eventType = value
    return this
  }

  public fun setInteractionId(`value`: String?): WearablesSDKVoiceInvocationsEvent {
    this.interactionId = value
    return this
  }

  public fun setSessionId(`value`: String?): WearablesSDKVoiceInvocationsEvent {
    this.sessionId = value
    return this
  }

  /**
   * Builds a fresh map that holds only the non-null fields. For example, if only errorType
   * "timeout" and eventType VOICE_INVOCATION_ERROR are set, the map has exactly the keys
   * error_type and event_type, and the other six keys are absent.
   */
  public override fun toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    this@WearablesSDKVoiceInvocationsEvent.actionType?.let {
      map["action_type"] = it
    }
    this@WearablesSDKVoiceInvocationsEvent.deviceIdentifier?.let {
      map["device_identifier"] = it
    }
    this@WearablesSDKVoiceInvocationsEvent.deviceSocBuildVersion?.let {
      map["device_soc_build_version"] = it
    }
    this@WearablesSDKVoiceInvocationsEvent.durationSeconds?.let {
      map["duration_seconds"] = it
    }
    this@WearablesSDKVoiceInvocationsEvent.errorType?.let {
      map["error_type"] = it
    }
    // The enum constant itself is stored, not its type string; its toString returns the snake_case
    // name.
    this@WearablesSDKVoiceInvocationsEvent.eventType?.let {
      map["event_type"] = it
    }
    this@WearablesSDKVoiceInvocationsEvent.interactionId?.let {
      map["interaction_id"] = it
    }
    this@WearablesSDKVoiceInvocationsEvent.sessionId?.let {
      map["session_id"] = it
    }
    return map
  }

  /**
   * Hands this same instance to analytics.logEvent, with whatever values the setters have left in
   * it.
   */
  public override fun log() {
    analytics.logEvent(this)
  }

  /**
   * Stores values and creates an event only inside log; there is no separate build step. Values
   * stay in the builder after log, so calling log twice sends two separate events with the same
   * data.
   */
  public class Builder(
    internal val analytics: Analytics
  ) {
    internal var actionType: String? = null

    internal var deviceIdentifier: String? = null

    internal var deviceSocBuildVersion: String? = null

    internal var durationSeconds: Int? = null

    internal var errorType: String? = null

    internal var eventType: WearablesSDKVoiceInvocationsEventType? = null

    internal var interactionId: String? = null

    internal var sessionId: String? = null

    /**
     * Builder setters take only non-null values, so a field that has been set cannot be cleared
     * through the builder.
     */
    public fun setActionType(`value`: String): Builder {
      this.actionType = value
      return this
    }

    public fun setDeviceIdentifier(`value`: String): Builder {
      this.deviceIdentifier = value
      return this
    }

    public fun setDeviceSocBuildVersion(`value`: String): Builder {
      this.deviceSocBuildVersion = value
      return this
    }

    public fun setDurationSeconds(`value`: Int): Builder {
      this.durationSeconds = value
      return this
    }

    public fun setErrorType(`value`: String): Builder {
      this.errorType = value
      return this
    }

    public fun setEventType(`value`: WearablesSDKVoiceInvocationsEventType): Builder {
      this.eventType = value
      return this
    }

    public fun setInteractionId(`value`: String): Builder {
      this.interactionId = value
      return this
    }

    public fun setSessionId(`value`: String): Builder {
      this.sessionId = value
      return this
    }

    public fun log() {
      val event = WearablesSDKVoiceInvocationsEvent(analytics)
      // Only non-null values are copied. The new event starts with every field null, so a skipped
      // field stays null.
      this@Builder.actionType?.let {
        event.setActionType(it)
      }
      this@Builder.deviceIdentifier?.let {
        event.setDeviceIdentifier(it)
      }
      this@Builder.deviceSocBuildVersion?.let {
        event.setDeviceSocBuildVersion(it)
      }
      this@Builder.durationSeconds?.let {
        event.setDurationSeconds(it)
      }
      this@Builder.errorType?.let {
        event.setErrorType(it)
      }
      this@Builder.eventType?.let {
        event.setEventType(it)
      }
      this@Builder.interactionId?.let {
        event.setInteractionId(it)
      }
      this@Builder.sessionId?.let {
        event.setSessionId(it)
      }
      event.log()
    }
  }

  public companion object {
    /**
     * Gives the same result as calling the Builder constructor with the same analytics.
     */
    public fun builder(analytics: Analytics): Builder = Builder(analytics)
  }
}
