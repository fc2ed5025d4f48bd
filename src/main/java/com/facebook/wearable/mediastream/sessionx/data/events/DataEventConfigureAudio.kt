/*
 * Carries a single String field, data, in a data class that extends DataClassSuper.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper

@DataClassGenerate(
    toString_uniqueJvmName = Mode.OMIT,
    equalsHashCode = Mode.OMIT,
)
/**
 * As data is a var, it can be reassigned after construction.
 */
data class DataEventConfigureAudio(
    var data: String,
) : DataClassSuper()
