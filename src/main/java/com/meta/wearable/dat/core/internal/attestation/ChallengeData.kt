/*
 * Holds the server's challenge and its attestation session ID together.
 */
package com.meta.wearable.dat.core.internal.attestation

internal data class ChallengeData(
    val challenge: String,
    val attestationSessionId: String,
)
