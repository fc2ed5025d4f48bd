/*
 * Checks that a failed DatResult keeps its error and cause, shows them through errorOrNull and
 * exceptionOrNull, and lets getOrElse return early from the caller.
 */
package com.meta.wearable.dat.core.types

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class DatResultTest {
  private fun firstLetter(result: DatResult<String, SessionError>): String {
    // The lambda gets the error and cause, and its return leaves firstLetter, so value is reached
    // only on success.
    val value = result.getOrElse { error, _ -> return "failed: ${error.name}" }
    return value.take(1)
  }

  @Test
  fun failureKeepsErrorAndCause() {
    val cause = IllegalStateException("boom")
    val result: DatResult<String, SessionError> = DatResult.failure(SessionError.UNEXPECTED_ERROR, cause)

    assertNull(result.getOrNull())
    assertSame(SessionError.UNEXPECTED_ERROR, result.errorOrNull())
    val exception = result.exceptionOrNull()!!
    assertSame(SessionError.UNEXPECTED_ERROR, exception.error)
    // The exception holds the original cause itself, checked by identity.
    assertSame(cause, exception.cause)
    assertEquals("failed: UNEXPECTED_ERROR", firstLetter(result))
    assertEquals("a", firstLetter(DatResult.success("abc")))
    // A success has no exception.
    assertNull(DatResult.success("abc").exceptionOrNull())
  }
}
