package com.meta.wearable.dat.core.internal.analytics.events.generated

/**
 * Typed payload data for the
 * [com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKDeviceAnalyticsEvent]
 * analytics event.
 */
data class WearablesSDKDeviceAnalyticsEventData(
    var deviceIdentifier: String? = null,
    var deviceSocBuildVersion: String? = null,
    var error: String? = null,
    var eventType: WearablesSDKDeviceAnalyticsEventType? = null,
)
