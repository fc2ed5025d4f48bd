package com.meta.wearable.acdc.sdk.state

/**
 * Represents the event indicating whether a Wi-Fi connection is allowed to connect.
 *
 * This enum is used to notify the caller about the result of a check determining if a Wi-Fi
 * connection can be established.
 */
enum class AllowedToConnectEvent {
    /**
     * Indicates that a Wi-Fi connection is allowed to connect.
     *
     * This event is triggered if all internal checks pass, such as verifying the permissions.
     */
    ALLOWED,

    /**
     * Indicates that a Wi-Fi connection is not allowed to connect.
     *
     * This event can be triggered for various reasons, for example when required parameters for
     * connection are missing, permissions are not granted, or other preconditions are not met.
     */
    NOT_ALLOWED
}
