/*
 * Carries the stored session ID, or null when none exists yet.
 */
package com.meta.wearable.dat.core.internal.attestation

internal data class ChallengeRequest(val attestationSessionId: String?)
