/*
 * Defines a closed set of event kinds, and each subclass wraps one mutable payload object in a
 * field named data. A consumer can switch over the subclasses with an exhaustive when and read
 * each payload with its own type, or pass any of them as the base type. Because the class is
 * sealed, adding a kind means adding a subclass here, and every exhaustive when over DataEventType
 * must then handle it.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode

sealed class DataEventType {

    @DataClassGenerate(
        toString_uniqueJvmName = Mode.OMIT,
        equalsHashCode = Mode.OMIT,
    )
    data class Canonicals(
        var data: DataEventCanonicals,
    ) : DataEventType()

    @DataClassGenerate(
        toString_uniqueJvmName = Mode.OMIT,
        equalsHashCode = Mode.OMIT,
    )
    data class ConfigureAudio(
        var data: DataEventConfigureAudio,
    ) : DataEventType()

    @DataClassGenerate(
        toString_uniqueJvmName = Mode.OMIT,
        equalsHashCode = Mode.OMIT,
    )
    data class ConfigureVideo(
        var data: DataEventConfigureVideo,
    ) : DataEventType()

    @DataClassGenerate(
        toString_uniqueJvmName = Mode.OMIT,
        equalsHashCode = Mode.OMIT,
    )
    data class End(
        var data: DataEventEnd,
    ) : DataEventType()

    @DataClassGenerate(
        toString_uniqueJvmName = Mode.OMIT,
        equalsHashCode = Mode.OMIT,
    )
    data class InProgress(
        var data: DataEventInProgress,
    ) : DataEventType()

    @DataClassGenerate(
        toString_uniqueJvmName = Mode.OMIT,
        equalsHashCode = Mode.OMIT,
    )
    data class Start(
        var data: DataEventStart,
    ) : DataEventType()

    @DataClassGenerate(
        toString_uniqueJvmName = Mode.OMIT,
        equalsHashCode = Mode.OMIT,
    )
    /**
     * Unlike most of the other kinds, this payload holds only a raw string in DataEventUnknown, so
     * consumers get no typed fields to read.
     */
    data class Unknown(
        var data: DataEventUnknown,
    ) : DataEventType()

    @DataClassGenerate(
        toString_uniqueJvmName = Mode.OMIT,
        equalsHashCode = Mode.OMIT,
    )
    /**
     * This payload is also untyped, carrying a type string and a data string from
     * DataEventPerformanceMonitor rather than a parsed structure.
     */
    data class PerformanceMonitor(
        var data: DataEventPerformanceMonitor,
    ) : DataEventType()

    // Returns this instance typed as the base class.
    fun asDataEventType(): DataEventType = this
}
