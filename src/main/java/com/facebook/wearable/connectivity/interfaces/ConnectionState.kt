/*
 * Defines the connection-state events passed to ConnectionStateDelegator.update. Events with no
 * data are singleton objects. Events that carry data are data classes holding an error, a
 * provisioning step, a needs-provisioning flag or a main flag.
 */
package com.facebook.wearable.connectivity.interfaces

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate

/** Connection state events emitted through ConnectionStateDelegator. */
sealed class ConnectionState {
  /**
   * As a singleton, each event without data is matched by equality to its one instance.
   */
  object LinkStarted : ConnectionState()

  object ProvisioningStarted : ConnectionState()

  object ProvisioningCompleted : ConnectionState()

  @DataClassGenerate data class TrustFailed(val error: Throwable) : ConnectionState()

  object PhysicalLinkConnected : ConnectionState()

  object LinkReadyToAuthenticate : ConnectionState()

  object LinkEncryptionStarted : ConnectionState()

  object LinkEncrypted : ConnectionState()

  object TrustEnableStarted : ConnectionState()

  object TrustEnabled : ConnectionState()

  object PrototypeProvisioningCompleted : ConnectionState()

  /** Per-step provisioning event carrying the [step] that occurred. */
  @DataClassGenerate
  data class ProvisioningDetailedEvents(val step: ProvisioningStep) : ConnectionState()

  object PrototypeProvisioningStarted : ConnectionState()

  /** [needsProvisioning] == `true` means the device needs to be provisioned. */
  @DataClassGenerate
  data class ProvisioningNecessary(val needsProvisioning: Boolean) : ConnectionState()

  /**
   * Same shape as ProvisioningNecessary, but for the prototype provisioning flow that
   * PrototypeProvisioningStarted begins.
   */
  @DataClassGenerate
  data class PrototypeProvisioningNecessary(val needsProvisioning: Boolean) : ConnectionState()

  @DataClassGenerate data class Complete(val isMain: Boolean) : ConnectionState()
}
