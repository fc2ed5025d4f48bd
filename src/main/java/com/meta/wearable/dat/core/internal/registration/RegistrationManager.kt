package com.meta.wearable.dat.core.internal.registration

import android.app.Activity
import com.meta.wearable.dat.core.types.RegistrationState
import kotlinx.coroutines.flow.StateFlow

internal interface RegistrationManager {
  val registrationState: StateFlow<RegistrationState>

  /**
   * Replaces the current state directly, with no check against the previous one.
   */
  fun setRegistration(registrationState: RegistrationState)

  /**
   * @param activity Host activity for starting manager app's activity.
   * @param register Whether this is for register or unregister.
   */
  fun askRegistration(activity: Activity, register: Boolean)
}
