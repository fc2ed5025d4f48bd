/*
 * Holds three mutable numeric fields, all defaulting to zero, so an instance can be built empty
 * and filled in place; equals, hashCode and toString are routed to DataClassSuper instead of
 * data-class generated versions.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper

/** Contextual event to identify device specific details */
@DataClassGenerate(equalsHashCode = Mode.OMIT, toString_uniqueJvmName = Mode.OMIT)
data class HealthEvent(
    var status: Int = 0,
    var type: Int = 0,
    var level: Long = 0L
) : DataClassSuper() {
  override fun equals(other: Any?): Boolean = super.equals(other)

  override fun hashCode(): Int = super.hashCode()

  override fun toString(): String = super.toString()
}
