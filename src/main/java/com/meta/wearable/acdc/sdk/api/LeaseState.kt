/*
 * Reports through the createLinkLease callback whether a link lease is still active or has been
 * terminated.
 */
package com.meta.wearable.acdc.sdk.api

public enum class LeaseState {
  ACTIVE,
  TERMINATED,
}
