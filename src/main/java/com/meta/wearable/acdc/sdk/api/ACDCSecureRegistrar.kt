package com.meta.wearable.acdc.sdk.api

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.common.ACDCRegistrationError

/**
 * Registers the app for secure pairing (ACDC) with other linkable devices.
 */
interface ACDCSecureRegistrar {

  /**
   * Returns the stored ACDC encryption key as hex, generating and storing one if none is present.
   */
  fun getOrGenerateKeyHex(): String?

  /**
   * Probes the registration state directly.
   *
   * @return true if the app is registered, otherwise false
   */
  fun isRegistered(): Boolean

  /**
   * Monitors the registration state of the app.
   *
   * @param stateCallback the callback invoked when the registration state changes
   * @return a subscription for the monitor
   */
  fun monitorState(stateCallback: (Boolean) -> Unit): Subscription

  /**
   * Registers the local device as a secure linkable app.
   *
   * @param registrationCallback receives the result, carrying an ACDCRegistrationError on failure
   */
  fun registerLinkableApp(registrationCallback: (Result<Unit, ACDCRegistrationError>) -> Unit)

  /**
   * Unregisters the local device as a secure linkable app.
   *
   * @param unregistrationCallback receives the result, carrying an ACDCRegistrationError on failure
   */
  fun unregisterLinkableApp(unregistrationCallback: (Result<Unit, ACDCRegistrationError>) -> Unit)
}
