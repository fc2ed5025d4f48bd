/*
 * Simulates app registration without a service. The registered flag is guarded by stateLock, and
 * each change is pushed to every monitor added through monitorState. registerLinkableApp and
 * unregisterLinkableApp answer at once. Depending on outcomes chosen beforehand with the simulate
 * methods, they either flip the flag and succeed or fail with FAILED_TO_BIND_TO_MWA_ACDC_SERVICE.
 */
package com.meta.wearable.acdc.sdk.fake

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.common.ACDCRegistrationError
import com.meta.wearable.acdc.sdk.api.ACDCSecureRegistrar
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.acdc.sdk.subscription.ConcreteSubscription

internal class FakeACDCSecureRegistrar : ACDCSecureRegistrar {
  private var isRegistered = false
  private val stateLock = Any()
  private val stateMonitors: MutableList<(Boolean) -> Unit> = mutableListOf()

  private fun setRegistered(newState: Boolean) {
    synchronized(stateLock) {
      // Monitors fire only on a real change, so registering twice in a row notifies them once.
      // They run while stateLock is held.
      if (isRegistered != newState) {
        isRegistered = newState
        stateMonitors.forEach { it(isRegistered) }
      }
    }
  }

  override fun getOrGenerateKeyHex(): String {
    return "fake_key"
  }

  override fun isRegistered(): Boolean {
    synchronized(stateLock) {
      return isRegistered
    }
  }

  override fun monitorState(stateCallback: (Boolean) -> Unit): Subscription =
      synchronized(stateLock) {
        stateMonitors.add(stateCallback)

        // The new callback gets the current state right away, still under the lock, so no change
        // can slip in between adding it and its first call.
        stateCallback(isRegistered)

        ConcreteSubscription(::stateMonitors.name) { stateMonitors.remove(stateCallback) }
      }

  /**
   * Defaults to true, so registration succeeds unless simulateRegistrationOutcome(false) was
   * called first.
   */
  private var simulatedRegistrationOutcome: Boolean = true

  override fun registerLinkableApp(
      registrationCallback: (Result<Unit, ACDCRegistrationError>) -> Unit
  ) {
    val result: Result<Unit, ACDCRegistrationError> =
        if (simulatedRegistrationOutcome) {
          setRegistered(true)
          Result.success(Unit)
        } else {
          // A failed registration leaves the registered flag and its monitors untouched.
          Result.failure(ACDCRegistrationError.FAILED_TO_BIND_TO_MWA_ACDC_SERVICE)
        }
    // The callback runs on the caller's thread before this method returns.
    registrationCallback(result)
  }

  fun simulateRegistrationOutcome(success: Boolean) {
    simulatedRegistrationOutcome = success
  }

  private var simulatedUnregistrationOutcome: Boolean = true

  override fun unregisterLinkableApp(
      unregistrationCallback: (Result<Unit, ACDCRegistrationError>) -> Unit
  ) {
    val result: Result<Unit, ACDCRegistrationError> =
        if (simulatedUnregistrationOutcome) {
          setRegistered(false)
          Result.success(Unit)
        } else {
          Result.failure(ACDCRegistrationError.FAILED_TO_BIND_TO_MWA_ACDC_SERVICE)
        }
    unregistrationCallback(result)
  }

  fun simulateUnregistrationOutcome(success: Boolean) {
    simulatedUnregistrationOutcome = success
  }
}
