package com.meta.wearable.dat.core.types

import android.content.Context

/** An error reported by the SDK, with a text for developers and one for users. */
interface DatError {
  /** Text describing the error, in English. */
  val description: String

  /** Text for users: from the error's string resource where it has one, else [description]. */
  fun getLocalizedDescription(context: Context?): String
}

/**
 * The DatError members for the error enums, which delegate to it. A resourceId of 0, or one the app
 * does not hold, gives the description.
 */
class DatErrorImpl(override val description: String, private val resourceId: Int = 0) : DatError {
  /**
   * getText returns the description when resourceId is 0 or not found. A null context gives the
   * description too.
   */
  override fun getLocalizedDescription(context: Context?): String =
      context?.resources?.getText(resourceId, description)?.toString() ?: description

  /**
   * String templates of an impl show its description.
   */
  override fun toString(): String = description
}
