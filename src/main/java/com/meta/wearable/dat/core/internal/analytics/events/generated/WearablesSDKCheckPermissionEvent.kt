/*
 * Records the outcome of a permission check and passes it to Analytics: the permission checked,
 * whether it is held, whether the check succeeded, an error text and a device build version. Every
 * field starts null. The event's chainable setters accept null to clear a field, while the
 * Builder's setters take only non-null values. Builder.log() copies across just the fields that
 * were set and logs the new event immediately.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.AnalyticsEvent

/** Wearable SDK permission check events. */
internal class WearablesSDKCheckPermissionEvent(internal val analytics: Analytics) :
    AnalyticsEvent<WearablesSDKCheckPermissionEventData> {

  internal var deviceSocBuildVersion: String? = null
  internal var error: String? = null
  /**
   * Null means the value was not recorded, which is distinct from false; toMap writes these fields
   * as Boolean values.
   */
  internal var hasPermission: Boolean? = null
  internal var permission: String? = null
  internal var success: Boolean? = null

  override val eventName: String
    get() = "ar_wearables_sdk_check_permission_event"

  override fun log() {
    analytics.logEvent(this)
  }

  fun setDeviceSocBuildVersion(deviceSocBuildVersion: String?): WearablesSDKCheckPermissionEvent {
    this.deviceSocBuildVersion = deviceSocBuildVersion
    return this
  }

  fun setError(error: String?): WearablesSDKCheckPermissionEvent {
    this.error = error
    return this
  }

  fun setHasPermission(hasPermission: Boolean?): WearablesSDKCheckPermissionEvent {
    this.hasPermission = hasPermission
    return this
  }

  fun setPermission(permission: String?): WearablesSDKCheckPermissionEvent {
    this.permission = permission
    return this
  }

  fun setSuccess(success: Boolean?): WearablesSDKCheckPermissionEvent {
    this.success = success
    return this
  }

  /**
   * Arguments are passed by position, so reordering the data class parameters could silently swap
   * the two Booleans or the three Strings.
   */
  override val eventData: WearablesSDKCheckPermissionEventData get() {
    return WearablesSDKCheckPermissionEventData(
        deviceSocBuildVersion,
        error,
        hasPermission,
        permission,
        success,
    )
  }

  /**
   * Only non-null fields become entries: for example, hasPermission = false with success = true
   * gives {"has_permission": false, "success": true}, and an unset error leaves no "error" key.
   */
  override fun toMap(): Map<String, Any> {
    val eventMap = mutableMapOf<String, Any>()

    deviceSocBuildVersion?.let { eventMap["device_soc_build_version"] = it }
    error?.let { eventMap["error"] = it }
    hasPermission?.let { eventMap["has_permission"] = it }
    permission?.let { eventMap["permission"] = it }
    success?.let { eventMap["success"] = it }

    return eventMap
  }

  companion object {
    fun builder(analytics: Analytics) = Builder(analytics)
  }

  class Builder(internal val analytics: Analytics) {
    internal var deviceSocBuildVersion: String? = null
    internal var error: String? = null
    internal var hasPermission: Boolean? = null
    internal var permission: String? = null
    internal var success: Boolean? = null

    fun setDeviceSocBuildVersion(deviceSocBuildVersion: String) = apply {
      this.deviceSocBuildVersion = deviceSocBuildVersion
    }

    fun setError(error: String) = apply { this.error = error }

    fun setHasPermission(hasPermission: Boolean) = apply { this.hasPermission = hasPermission }

    fun setPermission(permission: String) = apply { this.permission = permission }

    fun setSuccess(success: Boolean) = apply { this.success = success }

    /**
     * Every call builds and logs a new event from the Builder's current values, so one Builder
     * logs once per call.
     */
    fun log() {
      val event = WearablesSDKCheckPermissionEvent(analytics)
      deviceSocBuildVersion?.let { event.setDeviceSocBuildVersion(it) }
      error?.let { event.setError(it) }
      hasPermission?.let { event.setHasPermission(it) }
      permission?.let { event.setPermission(it) }
      success?.let { event.setSuccess(it) }
      event.log()
    }
  }
}
