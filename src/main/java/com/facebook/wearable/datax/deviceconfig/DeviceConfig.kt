/*
 * Declares read-only settings that an implementation supplies: five Long values, six Int values
 * and two Boolean flags, with no defaults or validation here.
 */
package com.facebook.wearable.datax.deviceconfig

internal interface DeviceConfig {
    val setLinkTimeoutMs: Long
    val enableTrustTimeoutMs: Long
    val encryptTimeoutMs: Long
    val provisioningTimeoutMs: Long
    val secureStreamTimeoutMs: Long
    val pipelineBufferSize: Int
    val largeOutputSteamBufferSize: Int
    val outputStreamBufferSize: Int
    val maxAuthenticationAttempts: Int
    val invalidFrameRetryCount: Int
    val maxWriteBufferPoolSize: Int
    val logInvalidFrameEnabled: Boolean
    val linkableFilterEnabled: Boolean
}
