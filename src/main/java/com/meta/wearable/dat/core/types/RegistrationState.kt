package com.meta.wearable.dat.core.types

/**
 * Every state may carry an error, which is null by default; data-class equality includes it, so
 * Registered() differs from Registered(UNKNOWN).
 */
sealed class RegistrationState(open val error: RegistrationError? = null) {
  /** Registered With a Meta Account. */
  data class Registered(override val error: RegistrationError? = null) : RegistrationState(error)

  /** Registration in progress. */
  data class Registering(override val error: RegistrationError? = null) : RegistrationState(error)

  /** Not registered with a Meta Account. */
  data class Available(override val error: RegistrationError? = null) : RegistrationState(error)

  /** Unregistration in progress. */
  data class Unregistering(override val error: RegistrationError? = null) : RegistrationState(error)

  /** Wearables Device Access toolkit is unavailable on this device. */
  data class Unavailable(override val error: RegistrationError? = null) : RegistrationState(error)
}
