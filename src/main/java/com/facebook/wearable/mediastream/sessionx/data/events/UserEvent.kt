/*
 * Pairs an input kind from UserEventType with an action from UserEventAction, for example
 * UserEvent(UserEventType.SHORT_CAPTURE_PRESS, UserEventAction.REQUEST_PHOTO_CAPTURE) holds type 7
 * and action 4; both fields are immutable and equality comes from DataClassSuper.
 */
package com.facebook.wearable.mediastream.sessionx.data.events

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper

@DataClassGenerate(equalsHashCode = Mode.OMIT, toString_uniqueJvmName = Mode.OMIT)
data class UserEvent(@UserEventType val type: Int, @UserEventAction val action: Int) :
    DataClassSuper() {
  override fun equals(other: Any?): Boolean = super.equals(other)

  override fun hashCode(): Int = super.hashCode()

  override fun toString(): String = super.toString()
}
