/*
 * Lists the session states that an event can report. Each constant's type string equals its Gson
 * serialized name, and toString returns that same string.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.google.gson.annotations.SerializedName

enum class WearablesSDKSessionState(val type: String) {
  @SerializedName("stopped") STOPPED("stopped"),
  @SerializedName("waitingForDevice") WAITING_FOR_DEVICE("waitingForDevice"),
  @SerializedName("running") RUNNING("running"),
  @SerializedName("paused") PAUSED("paused"),
  @SerializedName("unknown") UNKNOWN("unknown");

  override fun toString(): String = type
}
