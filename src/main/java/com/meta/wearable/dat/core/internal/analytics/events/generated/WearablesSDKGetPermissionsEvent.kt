/*
 * Describes one analytics event about getting permissions: a fixed event name and four optional
 * fields. Each field can be set in two ways. The event has chainable setters that accept null. The
 * nested Builder takes only non-null values, and its log builds a new event, copies over just the
 * fields that were set, and passes it to analytics.logEvent. Each read of eventData and each call
 * to toMap builds a new object from the field values current at that moment.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.AnalyticsEvent

internal class WearablesSDKGetPermissionsEvent internal constructor(internal val analytics: Analytics) :
    AnalyticsEvent<WearablesSDKGetPermissionsEventData> {
  override val eventName = "ar_wearables_sdk_get_permissions_event"
  /**
   * The constructor arguments follow the data class's parameter order, so changing either
   * declaration means changing both.
   */
  override val eventData: WearablesSDKGetPermissionsEventData
    get() =
        WearablesSDKGetPermissionsEventData(deviceSocBuildVersion, error, permissions, success)

  internal var deviceSocBuildVersion: String? = null
  internal var error: String? = null
  internal var permissions: Map<String, String>? = null
  internal var success: Boolean? = null

  /**
   * Only non-null fields become entries, with snake_case keys; with nothing set, the result is
   * empty. For example, success = true with the other fields unset gives {"success" to true}.
   */
  override fun toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    deviceSocBuildVersion?.let { map["device_soc_build_version"] = it }
    error?.let { map["error"] = it }
    // The permissions map goes in as one value and is not split into separate entries.
    permissions?.let { map["permissions"] = it }
    success?.let { map["success"] = it }
    return map
  }

  /**
   * Each setter returns this so calls can be chained; passing null clears the field, which leaves
   * it out of toMap.
   */
  fun setDeviceSocBuildVersion(deviceSocBuildVersion: String?): WearablesSDKGetPermissionsEvent =
      apply { this.deviceSocBuildVersion = deviceSocBuildVersion }

  fun setError(error: String?): WearablesSDKGetPermissionsEvent = apply { this.error = error }

  fun setPermissions(permissions: Map<String, String>?): WearablesSDKGetPermissionsEvent =
      apply { this.permissions = permissions }

  fun setSuccess(success: Boolean?): WearablesSDKGetPermissionsEvent = apply {
    this.success = success
  }

  override fun log() {
    analytics.logEvent(this)
  }

  /**
   * No event exists until log runs, and each log call creates a fresh one from the current values,
   * so one builder can log more than once.
   */
  class Builder(internal val analytics: Analytics) {
    internal var deviceSocBuildVersion: String? = null
    internal var error: String? = null
    internal var permissions: Map<String, String>? = null
    internal var success: Boolean? = null

    fun setDeviceSocBuildVersion(deviceSocBuildVersion: String): Builder = apply {
      this.deviceSocBuildVersion = deviceSocBuildVersion
    }

    fun setError(error: String): Builder = apply { this.error = error }

    fun setPermissions(permissions: Map<String, String>): Builder = apply {
      this.permissions = permissions
    }

    fun setSuccess(success: Boolean): Builder = apply { this.success = success }

    fun log() {
      val event = WearablesSDKGetPermissionsEvent(analytics)
      // Fields that were never set are skipped, so they stay null on the new event.
      deviceSocBuildVersion?.let { event.setDeviceSocBuildVersion(it) }
      error?.let { event.setError(it) }
      permissions?.let { event.setPermissions(it) }
      success?.let { event.setSuccess(it) }
      event.log()
    }
  }

  companion object {
    fun builder(analytics: Analytics): Builder = Builder(analytics)
  }
}
