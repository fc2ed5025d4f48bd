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
 * The DatError members for the error enums, which delegate to it. A resourceId of 0 means the error
 * has no string resource.
 */
class DatErrorImpl(override val description: String, private val resourceId: Int = 0) : DatError {
  override fun getLocalizedDescription(context: Context?): String =
      if (context == null || resourceId == 0) description else context.getString(resourceId)

  override fun toString(): String = description
}
