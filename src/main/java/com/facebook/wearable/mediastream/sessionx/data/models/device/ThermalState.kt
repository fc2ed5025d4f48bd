/*
 * Holds a device's temperature and health as two plain integers; this type enforces no ranges or
 * units.
 */
package com.facebook.wearable.mediastream.sessionx.data.models.device

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode

@DataClassGenerate(toString_uniqueJvmName = Mode.KEEP, equalsHashCode = Mode.OMIT)
data class ThermalState(
    val temperature: Int,
    val health: Int
)
