/*
 * Carries only a millisecond timestamp and is passed to ACDCEventLogger.logStart and logStop.
 */
package com.meta.wearable.acdc.sdk.analytics.api

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode

/**
 * toString is omitted, and equality compares the timestamp.
 */
@DataClassGenerate(toString = Mode.OMIT, equalsHashCode = Mode.KEEP)
data class ACDCStartStopEvent(
    val timestampInMs: Long,
)
