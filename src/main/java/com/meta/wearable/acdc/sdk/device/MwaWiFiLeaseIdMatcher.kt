/*
 * Predicate that matches lease metadata whose leaseId equals the captured lease's id.
 */
package com.meta.wearable.acdc.sdk.device

internal class MwaWiFiLeaseIdMatcher(private val leaseMetadata: MwaLeaseMetadata) : (MwaLeaseMetadata) -> Boolean {
    override fun invoke(it: MwaLeaseMetadata): Boolean {
        // Only ids are compared; other metadata fields may differ.
        return it.leaseId == leaseMetadata.leaseId
    }
}
