// Stand-in for the maker's concurrency library: process-long coroutine scopes.
package com.meta.wearable.sdk.concurrency.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object WearableCoroutineScopes {
  fun applicationScope(dispatcher: CoroutineDispatcher): CoroutineScope =
      CoroutineScope(SupervisorJob() + dispatcher)
}
