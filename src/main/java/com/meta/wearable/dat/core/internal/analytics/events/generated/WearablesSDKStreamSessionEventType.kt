/*
 * Lists the stream session analytics event kinds. Each constant carries the same snake_case string
 * in its constructor and in its Gson SerializedName, so Gson output and the type property always
 * agree.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.google.gson.annotations.SerializedName

public enum class WearablesSDKStreamSessionEventType(public val type: String) {
  @SerializedName("stream_session_duration") STREAM_SESSION_DURATION("stream_session_duration"),
  @SerializedName("stream_session_error") STREAM_SESSION_ERROR("stream_session_error"),
  @SerializedName("stream_session_prepare_completed")
  STREAM_SESSION_PREPARE_COMPLETED("stream_session_prepare_completed"),
  @SerializedName("stream_session_prepare_started")
  STREAM_SESSION_PREPARE_STARTED("stream_session_prepare_started"),
  @SerializedName("stream_session_start_completed")
  STREAM_SESSION_START_COMPLETED("stream_session_start_completed"),
  @SerializedName("stream_session_start_started")
  STREAM_SESSION_START_STARTED("stream_session_start_started"),
  @SerializedName("stream_session_stop_completed")
  STREAM_SESSION_STOP_COMPLETED("stream_session_stop_completed"),
  @SerializedName("stream_session_stop_started") STREAM_SESSION_STOP_STARTED("stream_session_stop_started");

  /**
   * Returning type means string templates and concatenation give the wire name, not the constant
   * name: STREAM_SESSION_STOP_STARTED prints as stream_session_stop_started.
   */
  override fun toString(): String = type
}
