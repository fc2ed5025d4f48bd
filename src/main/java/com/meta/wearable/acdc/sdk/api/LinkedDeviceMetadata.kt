/*
 * Holds a LinkedDevice's identity: a name, a device type, a UUID and a stable ID as raw bytes.
 * Because DeviceTypeRegistry has SOURCE retention, deviceType is not checked at runtime.
 */
package com.meta.wearable.acdc.sdk.api

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode

import java.util.UUID

@DataClassGenerate(equalsHashCode = Mode.OMIT, toString = Mode.KEEP)
public data class LinkedDeviceMetadata(
    public val deviceName: String,
    @DeviceTypeRegistry public val deviceType: Int,
    public val deviceUUID: UUID,
    public val deviceStableId: ByteArray
)
