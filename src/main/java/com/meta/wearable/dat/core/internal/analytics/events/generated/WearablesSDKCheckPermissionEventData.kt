package com.meta.wearable.dat.core.internal.analytics.events.generated

/**
 * Typed payload data for the check permission analytics event.
 */
data class WearablesSDKCheckPermissionEventData(
    var deviceSocBuildVersion: String? = null,
    var error: String? = null,
    var hasPermission: Boolean? = null,
    var permission: String? = null,
    var success: Boolean? = null,
)
