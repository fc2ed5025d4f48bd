// Stand-in for the maker's concurrency library: the dispatchers wearable code runs on.
package com.meta.wearable.sdk.concurrency.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object WearableDispatchers {
  fun io(): CoroutineDispatcher = Dispatchers.IO
}
