/*
 * The handle returned by the monitor and createLinkLease calls; dispose ends it and returns a
 * Boolean.
 */
package com.meta.wearable.acdc.sdk.api

public interface Subscription {
  public fun dispose(): Boolean
}
