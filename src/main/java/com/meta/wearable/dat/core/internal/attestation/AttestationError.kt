/*
 * Enumerates the attestation failure kinds, each with a fixed human-readable description. DatError
 * is implemented by delegating to a DatErrorImpl built from that same description, so every
 * constant exposes its text through both the enum property and the interface.
 */
package com.meta.wearable.dat.core.internal.attestation

import com.meta.wearable.dat.core.types.DatError
import com.meta.wearable.dat.core.types.DatErrorImpl

internal enum class AttestationError(override val description: String) :
    DatError by DatErrorImpl(description) {
  TOKEN_NOT_CONFIGURED("App client token is not configured"),
  HTTP_REQUEST_FAILED("HTTP request to attestation service failed"),
  EMPTY_RESPONSE_BODY("Empty response body from attestation service"),
  CHALLENGE_NOT_FOUND("Challenge not found in attestation response"),
  NETWORK_ERROR("Network error occurred during attestation"),
  ATTESTATION_CERTIFICATE_NOT_GENERATED("Failed to generate attestation certificate"),
  UNEXPECTED_ERROR("Unexpected error occurred during attestation"),
}
