package com.meta.wearable.acdc.sdk.subscription

import com.meta.wearable.acdc.sdk.api.Subscription
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs [block] on the first [dispose] only; later calls return false and do nothing. [name] tells
 * in logs what the subscription is for.
 */
class ConcreteSubscription(val name: String, private val block: () -> Unit) : Subscription {
  private val disposed = AtomicBoolean(false)

  override fun dispose(): Boolean {
    // getAndSet checks and marks in one step, so concurrent calls run [block] once. A block that
    // throws still counts as disposed.
    if (disposed.getAndSet(true)) {
      return false
    }
    block()
    return true
  }

  override fun toString(): String = "ConcreteSubscription($name, disposed=${disposed.get()})"
}
