/*
 * Holds the four mock-service fields as a value snapshot; each is nullable and defaults to null.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

data class WearablesSDKMockServiceEventData(
    var error: String? = null,
    var eventType: WearablesSDKMockServiceEventType? = null,
    var serviceId: Int? = null,
    var success: Boolean? = null,
)
