/*
 * Plain mutable holder for a session event's values; the three optional fields default to null.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

data class WearablesSDKSessionEventData(
    var deviceIdentifier: String,
    var sessionState: WearablesSDKSessionState,
    var deviceSocBuildVersion: String? = null,
    var error: String? = null,
    var previousSessionState: WearablesSDKSessionState? = null,
)
