/*
 * Holds the two registration fields as a value snapshot; both are nullable.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

data class WearablesSDKRegisterEventData(
    var appLinkingFlowId: String? = null,
    var registrationStep: WearablesSDKRegisterEventType? = null,
)
