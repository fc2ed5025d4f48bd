package com.meta.wearable.acdc.sdk.analytics.api

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import java.util.UUID

/**
 * One step of a link connection or link switch. [session] ties the steps of one attempt together;
 * [linkState] is the target link state; [resultCode] and [resultMessage] are set when the step
 * ended with a reason.
 */
@DataClassGenerate(toString = Mode.OMIT, equalsHashCode = Mode.KEEP)
data class ACDCLinkConnectionEvent(
    val session: UUID,
    val timestamp: Long,
    val deviceUUID: UUID,
    val deviceType: Int,
    val linkState: Int,
    val resultCode: Int? = null,
    val resultMessage: String? = null,
)
