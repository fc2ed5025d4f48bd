/*
 * Throwable wrapper carrying an AttestationError and optional cause as a DatException.
 */
package com.meta.wearable.dat.core.internal.attestation

import com.meta.wearable.dat.core.types.DatException

internal class AttestationException(
    override val error: AttestationError,
    cause: Throwable? = null,
) : DatException(error, cause)
