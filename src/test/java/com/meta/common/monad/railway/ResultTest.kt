/*
 * Checks the railway Result: a failure skips the then step and keeps its error, while a success
 * runs it. isSuccess() and isFailure agree, the error and value accessors return null on the other
 * branch, and fold picks the matching lambda.
 */
package com.meta.common.monad.railway

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ResultTest {
  @Test
  fun failureTakesTheErrorBranchAndStopsTheChain() {
    var ran = false
    // The then lambda must not run on a failure; ran stays false and the original error passes
    // through unchanged.
    val result =
        Result.failure<Int, String>("no socket").then { value: Int ->
          ran = true
          Result.success<Int, String>(value + 1)
        }
    assertFalse(ran)
    assertTrue(result.isFailure)
    assertFalse(result.isSuccess())
    assertEquals("no socket", result.errorOrNull())
    assertNull(result.getOrNull())
    assertEquals("error no socket", result.fold({ "value $it" }, { "error $it" }))
  }

  @Test
  fun successTakesTheValueBranch() {
    // 1 goes through then to 2, so fold returns "value 2" and errorOrNull is null.
    val result = Result.success<Int, String>(1).then { Result.success<Int, String>(it + 1) }
    assertTrue(result.isSuccess())
    assertFalse(result.isFailure)
    assertNull(result.errorOrNull())
    assertEquals("value 2", result.fold(success = { "value $it" }, failure = { "error $it" }))
  }
}
