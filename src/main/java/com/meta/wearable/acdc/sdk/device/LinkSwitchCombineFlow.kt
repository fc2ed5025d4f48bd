package com.meta.wearable.acdc.sdk.device

import kotlinx.coroutines.flow.Flow

/**
 * Combines the given flows into one flow, passing their latest thirteen values to [transform].
 */
fun combine(
  flows: Array<Flow<Any?>>,
  transform: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
): Flow<Any?> =
  kotlinx.coroutines.flow.combine(*flows) { values ->
    transform(
      values[0],
      values[1],
      values[2],
      values[3],
      values[4],
      values[5],
      values[6],
      values[7],
      values[8],
      values[9],
      values[10],
      values[11],
      values[12],
    )
  }
