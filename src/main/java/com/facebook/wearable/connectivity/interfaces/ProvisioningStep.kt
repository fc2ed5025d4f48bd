/*
 * Lists the provisioning steps that can be reported. Most come in request/response pairs, but
 * IDENTITY_RESPONSE and FINISH_CHANGE_OWNER_REQUEST appear alone.
 */
package com.facebook.wearable.connectivity.interfaces

/** A single provisioning step reported in [ConnectionState.ProvisioningDetailedEvents]. */
enum class ProvisioningStep {
  IDENTITY_RESPONSE,
  NUX_REGISTRATION_CHALLENGE_REQUEST,
  NUX_REGISTRATION_CHALLENGE_RESPONSE,
  NUX_INSTALL_DEVICE_IDENTITY_REQUEST,
  NUX_INSTALL_DEVICE_IDENTITY_RESPONSE,
  SKIP_CHALLENGE_REQUEST,
  SKIP_CHALLENGE_RESPONSE,
  START_CHANGE_OWNER_REQUEST,
  START_CHANGE_OWNER_RESPONSE,
  FINISH_CHANGE_OWNER_REQUEST,
}
