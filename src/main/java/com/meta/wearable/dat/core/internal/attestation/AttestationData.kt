/*
 * Pairs an attestation session id with its certificate chain string.
 */
package com.meta.wearable.dat.core.internal.attestation

internal data class AttestationData(
    val attestationSessionId: String,
    val certificateChain: String,
)
