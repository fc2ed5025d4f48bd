/*
 * Lists the attestation event types, each paired with a lowercase string that serves as both its
 * Gson serialized name and its toString result. Anything that converts a value to text therefore
 * sees "key_generated" rather than "KEY_GENERATED".
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.google.gson.annotations.SerializedName

/**
 * Type of event; use: STARTED_ATTESTATION, COMPLETED_ATTESTATION, FAILED_ATTESTATION,
 * CHALLENGE_REQUESTED, KEY_GENERATED, ATTESTATION_OBJECT_CREATED, ASSERTION_OBJECT_CREATED,
 * CERTIFICATE_CHAIN_CREATED.
 */
enum class WearablesSDKAttestationEventType(val type: String) {
  @SerializedName("started_attestation") STARTED_ATTESTATION("started_attestation"),
  @SerializedName("completed_attestation") COMPLETED_ATTESTATION("completed_attestation"),
  @SerializedName("failed_attestation") FAILED_ATTESTATION("failed_attestation"),
  @SerializedName("challenge_requested") CHALLENGE_REQUESTED("challenge_requested"),
  @SerializedName("key_generated") KEY_GENERATED("key_generated"),
  @SerializedName("attestation_object_created") ATTESTATION_OBJECT_CREATED("attestation_object_created"),
  @SerializedName("assertion_object_created") ASSERTION_OBJECT_CREATED("assertion_object_created"),
  @SerializedName("certificate_chain_created") CERTIFICATE_CHAIN_CREATED("certificate_chain_created");

  /**
   * Replaces the default constant name so that string conversion matches the serialized name.
   */
  override fun toString(): String {
    return type
  }
}
