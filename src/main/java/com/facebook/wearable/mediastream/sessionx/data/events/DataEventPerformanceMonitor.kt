/*
 * Holds a performance-monitor event as two mutable strings, a type and its data.
 * DataEventType.PerformanceMonitor wraps it so it can be passed wherever a DataEventType is
 * expected.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper

@DataClassGenerate(
    toString_uniqueJvmName = Mode.OMIT,
    equalsHashCode = Mode.OMIT,
)
data class DataEventPerformanceMonitor(
    var type: String,
    var data: String,
) : DataClassSuper()
