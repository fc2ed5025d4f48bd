/*
 * Reports an error as an integer code from ErrorReason. When the event is built with no argument,
 * the code is ErrorReason.UNKNOWN, which is 0, and it cannot be changed afterwards.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper

@DataClassGenerate(
    toString_uniqueJvmName = Mode.OMIT,
    equalsHashCode = Mode.OMIT,
)
data class ErrorEvent(
    val error: Int = ErrorReason.UNKNOWN,
) : DataClassSuper()
