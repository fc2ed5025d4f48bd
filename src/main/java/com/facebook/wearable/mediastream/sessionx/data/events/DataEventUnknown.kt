/*
 * Carries an event payload as a single mutable string with no typed fields. It reaches consumers
 * wrapped in DataEventType.Unknown, which is the only wrapper for it.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper

@DataClassGenerate(
    toString_uniqueJvmName = Mode.OMIT,
    equalsHashCode = Mode.OMIT,
)
data class DataEventUnknown(
    var data: String,
) : DataClassSuper()
