/*
 * Suspending contract for fetching an attestation challenge as ChallengeData or an
 * AttestationError.
 */
package com.meta.wearable.dat.core.internal.attestation

import com.meta.wearable.dat.core.types.DatResult

internal interface AttestationClient {
  suspend fun requestChallenge(request: ChallengeRequest): DatResult<ChallengeData, AttestationError>
}
