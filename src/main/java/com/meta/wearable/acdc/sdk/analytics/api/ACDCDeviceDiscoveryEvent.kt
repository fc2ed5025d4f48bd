/*
 * Immutable record of one device being discovered or forgotten, passed to the matching
 * ACDCEventLogger log methods.
 */
package com.meta.wearable.acdc.sdk.analytics.api

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import java.util.UUID

/**
 * Equality compares all five fields, while the generated toString is omitted.
 */
@DataClassGenerate(toString = Mode.OMIT, equalsHashCode = Mode.KEEP)
data class ACDCDeviceDiscoveryEvent(
    val timestampInMs: Long,
    val deviceId: UUID,
    val deviceType: Int,
    val resultCode: Int?,
    val resultMessage: String?,
)
