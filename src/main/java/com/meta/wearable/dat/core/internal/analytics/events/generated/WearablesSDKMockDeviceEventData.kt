/*
 * A value object for the three optional mock-device fields, each null by default.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

data class WearablesSDKMockDeviceEventData(
    var deviceIdentifier: String? = null,
    var deviceType: Int? = null,
    var eventType: WearablesSDKMockDeviceEventType? = null,
)
