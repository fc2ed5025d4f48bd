/*
 * Represents one linked device: its metadata, its Connection and its current LinkState.
 * createLinkLease takes a TargetLinkState value and reports LeaseState changes, and each call
 * returns a Subscription for disposal.
 */
package com.meta.wearable.acdc.sdk.api

import com.facebook.wearable.datax.Connection

public interface LinkedDevice {
  public val metadata: LinkedDeviceMetadata

  public val connection: Connection

  public val state: LinkState

  public fun createLinkLease(
      @TargetLinkState targetState: Int,
      attribution: Int,
      leaseStateCallback: (LeaseState) -> Unit,
  ): Subscription

  public fun monitorState(linkStateCallback: (LinkState, ACDCReason) -> Unit): Subscription
}
