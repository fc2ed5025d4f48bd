/*
 * Matches lease metadata whose leaseId equals the captured lease's leaseId.
 */
package com.meta.wearable.acdc.sdk.device

internal class BtcLeaseIdPredicate(
  private val leaseMetadata: MwaLeaseMetadata
) : (MwaLeaseMetadata) -> Boolean {
  override fun invoke(it: MwaLeaseMetadata): Boolean {
    return it.leaseId == leaseMetadata.leaseId
  }
}
