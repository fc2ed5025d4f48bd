package com.meta.wearable.acdc.sdk.device

import com.meta.wearable.acdc.sdk.api.Subscription
import java.util.UUID

/**
 * A MEDIUM or HIGH link lease of the app as the companion app (MWA) knows it: [leaseId] names it
 * in lease requests, [acdcLease] is the app's own lease, disposed when the companion app refuses.
 */
internal data class MwaLeaseMetadata(
    val leaseId: UUID,
    val attribution: Int,
    val acdcLease: Subscription,
)
