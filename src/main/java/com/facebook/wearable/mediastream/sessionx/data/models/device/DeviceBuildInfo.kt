package com.facebook.wearable.mediastream.sessionx.data.models.device

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode

/**
 * Build information the device reports when a session connects.
 */
@DataClassGenerate(toString_uniqueJvmName = Mode.KEEP, equalsHashCode = Mode.OMIT)
data class DeviceBuildInfo(
    val firmwareVersion: String = "",
)
