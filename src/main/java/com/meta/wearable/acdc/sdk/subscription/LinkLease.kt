/*
 * Holds the identifying data for a link lease (id, target state, attribution and a state callback)
 * and acts as a Subscription by wrapping the given block in an inner subscription.
 */
package com.meta.wearable.acdc.sdk.subscription

import com.meta.wearable.acdc.sdk.api.LeaseState
import com.meta.wearable.acdc.sdk.api.Subscription
import java.util.UUID

class LinkLease(
    val id: UUID, // Internal UUID for bookkeeping/managing a lease.
    val targetState: Int,
    val attribution: Int,
    val leaseStateCallback: (LeaseState) -> Unit,
    block: () -> Unit,
) : Subscription {

  private val subscription: Subscription = ConcreteSubscription("LinkLease", block)

  /**
   * The inner subscription alone decides the result, and whether block runs when this lease is
   * disposed.
   */
  override fun dispose(): Boolean = subscription.dispose()
}
