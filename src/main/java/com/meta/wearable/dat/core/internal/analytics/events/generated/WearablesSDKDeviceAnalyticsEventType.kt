/*
 * Names the device event kinds. Each constant's type string matches its Gson SerializedName, and
 * toString returns it, so text and JSON forms agree.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.google.gson.annotations.SerializedName

enum class WearablesSDKDeviceAnalyticsEventType(val type: String) {

  /** Device discovered */
  @SerializedName("device_discovered") DEVICE_DISCOVERED("device_discovered"),

  /** Device forgotten */
  @SerializedName("device_forgotten") DEVICE_FORGOTTEN("device_forgotten"),

  /** Error */
  @SerializedName("error") ERROR("error");

  override fun toString(): String {
    return type
  }
}
