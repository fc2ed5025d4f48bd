/*
 * Timeouts, in milliseconds, for the link encryption step and the set-link step.
 */
package com.facebook.wearable.connectivity.security.linksetup

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate

@DataClassGenerate
data class LinkSetupConfig(
    val encryptTimeoutMs: Long,
    val setLinkTimeoutMs: Long
)
