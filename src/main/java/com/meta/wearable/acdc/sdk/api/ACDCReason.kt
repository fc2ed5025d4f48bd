package com.meta.wearable.acdc.sdk.api

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper

/**
 * The result of an operation.
 *
 * @property resultCode The result code.
 * @property resultMessage The result message.
 * @property type The reason type.
 */
@DataClassGenerate(toString = Mode.KEEP, equalsHashCode = Mode.OMIT)
data class ACDCReason(
    val resultCode: Int,
    val resultMessage: String,
    val type: ACDCReasonType,
) {
  /**
   * Equality compares only resultCode, so two reasons with the same code but different messages or
   * types are equal. Hash code is likewise derived from resultCode only, so hashing stays
   * consistent with equality.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is ACDCReason) {
      return false
    }
    return other.resultCode == resultCode
  }

  override fun hashCode(): Int = resultCode
}
