/*
 * Wraps one immutable stop reason Int, which lint checks against the StreamStoppedReason
 * constants; equals, hashCode and toString go to DataClassSuper.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper

@DataClassGenerate(equalsHashCode = Mode.OMIT, toString_uniqueJvmName = Mode.OMIT)
data class StreamStoppedEvent(
    @StreamStoppedReason val reason: Int, // See StreamStoppedReason for possible values
) : DataClassSuper() {
  /**
   * The class annotation omits generated equality and hashing, so these overrides make
   * DataClassSuper's versions the ones callers get.
   */
  override fun equals(other: Any?): Boolean = super.equals(other)

  override fun hashCode(): Int = super.hashCode()

  override fun toString(): String = super.toString()
}
