/*
 * Holds one stream-session event's ten fields as mutable nullable properties that default to null,
 * so any subset can be passed by name.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

public data class WearablesSDKStreamSessionEventData(
    var audioCodec: String? = null,
    var deviceIdentifier: String? = null,
    var deviceSocBuildVersion: String? = null,
    var durationSeconds: Int? = null,
    var errorType: String? = null,
    var eventType: WearablesSDKStreamSessionEventType? = null,
    var frameDelivery: String? = null,
    var resolution: String? = null,
    var sessionId: String? = null,
    var videoCodec: String? = null,
)
