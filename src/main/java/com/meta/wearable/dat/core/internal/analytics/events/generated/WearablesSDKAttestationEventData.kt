package com.meta.wearable.dat.core.internal.analytics.events.generated

/** Analytics properties for [WearablesSDKAttestationEvent]. */
data class WearablesSDKAttestationEventData(
    var attestationSessionId: String? = null,

    var errorType: String? = null,

    /**
     * Type of event; use: STARTED_ATTESTATION, COMPLETED_ATTESTATION, FAILED_ATTESTATION,
     * CHALLENGE_REQUESTED, KEY_GENERATED, ATTESTATION_OBJECT_CREATED, ASSERTION_OBJECT_CREATED,
     * CERTIFICATE_CHAIN_CREATED.
     */
    var eventType: WearablesSDKAttestationEventType? = null,
)
