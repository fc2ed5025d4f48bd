package com.meta.wearable.acdc.sdk.device

import com.meta.wearable.acdc.sdk.api.Subscription
import java.util.UUID

/**
 * A link lease held through the companion app: its id there, who asked for it, and the app's own
 * lease that it serves.
 */
internal data class MwaLeaseMetadata(
    val leaseId: UUID,
    val attribution: Int,
    val acdcLease: Subscription,
)
