/*
 * Pairs a link state with the ACDCReason that goes with it, so callers can receive both values
 * together as one object.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.LinkState

@DataClassGenerate(toString_uniqueJvmName = Mode.KEEP, equalsHashCode = Mode.KEEP)
data class LinkStateWithReason(val state: LinkState, val reason: ACDCReason) : DataClassSuper()
