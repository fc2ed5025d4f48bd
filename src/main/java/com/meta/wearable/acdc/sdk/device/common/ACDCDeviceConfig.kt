/*
 * Supplies a DeviceConfig where only the secure stream timeout comes from the caller and every
 * other setting is fixed at zero or false. Because the fixed values live in the class body rather
 * than the constructor, the data class equality and hash code depend only on
 * secureStreamTimeoutMs.
 */
package com.meta.wearable.acdc.sdk.device.common

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.wearable.datax.deviceconfig.DeviceConfig

/**
 * Configuration for a ACDC device.
 *
 * This data class contains configuration parameters for device connections,
 * including timeout values and default settings.
 *
 */
@DataClassGenerate(equalsHashCode = Mode.KEEP, toString_uniqueJvmName = Mode.OMIT)
internal data class ACDCDeviceConfig(
    override val secureStreamTimeoutMs: Long,
) : DeviceConfig {
    /**
     * All twelve overrides below are constants, so two configs with the same timeout are
     * interchangeable.
     */
    override val enableTrustTimeoutMs: Long = 0
    override val encryptTimeoutMs: Long = 0
    override val invalidFrameRetryCount: Int = 0
    override val largeOutputSteamBufferSize: Int = 0
    override val linkableFilterEnabled: Boolean = false
    override val logInvalidFrameEnabled: Boolean = false
    override val maxAuthenticationAttempts: Int = 0
    override val maxWriteBufferPoolSize: Int = 0
    override val outputStreamBufferSize: Int = 0
    override val pipelineBufferSize: Int = 0
    override val provisioningTimeoutMs: Long = 0
    override val setLinkTimeoutMs: Long = 0
}
