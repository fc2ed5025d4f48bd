/*
 * Lists the voice invocation analytics event kinds that WearablesSDKVoiceInvocationsEvent stores
 * in its eventType field. Each constant repeats its snake_case name as both the Gson
 * SerializedName and the type, so Gson and the type property produce the same text.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.google.gson.annotations.SerializedName

public enum class WearablesSDKVoiceInvocationsEventType(public val type: String) {
  @SerializedName("voice_invocation_action_started")
  VOICE_INVOCATION_ACTION_STARTED("voice_invocation_action_started"),
  @SerializedName("voice_invocation_duration")
  VOICE_INVOCATION_DURATION("voice_invocation_duration"),
  @SerializedName("voice_invocation_error") VOICE_INVOCATION_ERROR("voice_invocation_error"),
  @SerializedName("voice_invocation_response_success")
  VOICE_INVOCATION_RESPONSE_SUCCESS("voice_invocation_response_success"),
  @SerializedName("voice_invocation_start_completed")
  VOICE_INVOCATION_START_COMPLETED("voice_invocation_start_completed"),
  @SerializedName("voice_invocation_start_started")
  VOICE_INVOCATION_START_STARTED("voice_invocation_start_started"),
  @SerializedName("voice_invocation_stop_completed")
  VOICE_INVOCATION_STOP_COMPLETED("voice_invocation_stop_completed"),
  @SerializedName("voice_invocation_stop_started")
  VOICE_INVOCATION_STOP_STARTED("voice_invocation_stop_started");

  /**
   * toString gives the wire name. When toMap puts a constant under event_type, printing that value
   * gives text such as voice_invocation_error rather than the constant name.
   */
  override fun toString(): String = type
}
