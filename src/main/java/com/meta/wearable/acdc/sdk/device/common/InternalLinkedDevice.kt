package com.meta.wearable.acdc.sdk.device.common

import com.facebook.wearable.airshield.security.PublicKey
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import java.io.PrintWriter

/**
 * Extended LinkedDevice interface with internal implementation details.
 * Used internally by SDK components that need access to implementation-specific
 * methods and properties.
 *
 * @see LinkedDevice
 */
interface InternalLinkedDevice : LinkedDevice {
    /**
     * Disposes this linked device for the given reason.
     */
    fun dispose(reason: ACDCReason): Boolean

    /**
     * Dumps diagnostic information about this linked device's internal state for debugging purposes.
     */
    fun dump(writer: PrintWriter)

    /**
     * Gets the device's public key used for this link.
     */
    val devicePublicKey: PublicKey
}
