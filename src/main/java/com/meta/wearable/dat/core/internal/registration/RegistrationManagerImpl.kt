package com.meta.wearable.dat.core.internal.registration

import android.app.Activity
import android.content.Context
import com.facebook.debug.log.BLog
import com.meta.wearable.acdc.sdk.api.ACDCSecureRegistrar
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.acdc.sdk.registrar.ACDCSecureRegistrarImpl
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKRegisterEvent
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKRegisterEventType
import com.meta.wearable.dat.core.internal.attestation.AttestationManager
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.types.DatException
import com.meta.wearable.dat.core.types.RegistrationError
import com.meta.wearable.dat.core.types.RegistrationState
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class RegistrationManagerImpl(
    context: Context? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    private var registrar: ACDCSecureRegistrar? = null,
    private var attestationManager: AttestationManager? = null,
) : RegistrationManager {
  companion object {
    const val TAG = "DAT:CORE:RegistrationManager"
    const val ACTION_REGISTER = "register"
    const val ACTION_UNREGISTER = "unregister"
  }

  private val lock = Object()
  private val scope = CoroutineScope(SupervisorJob() + dispatcher)
  private val _registrationState = MutableStateFlow<RegistrationState>(
      RegistrationState.Unavailable()
  )

  override val registrationState = _registrationState.asStateFlow()

  private var registrarMonitor: Subscription? = null
  private var stateTimeoutJob: Job? = null
  private var linkingFlowId: String? = null

  private var intentLauncher: IntentLauncher = IntentLauncherImpl()

  private var deviceDetectionProvider: DeviceDetectionProvider? = null

  private var originalRegistrar: ACDCSecureRegistrar? = null
  private var originalIntentLauncher: IntentLauncher? = null
  private var originalAttestationManager: AttestationManager? = null

  init {
    context?.let { prepareWithContext(it) }
  }

  private fun setupRegistrarMonitoring() {
    registrar?.let { registrar ->
      BLog.d(TAG, "Setting up ACDC registrar monitoring")
      registrarMonitor =
          registrar.monitorState { isRegistered ->
            synchronized(lock) {
              // Registrar callbacks take priority over availability. Registered wins; otherwise
              // Available is reported only when detection has started and a target device is
              // actually found.
              val newState =
                  when {
                    isRegistered -> RegistrationState.Registered()
                    deviceDetectionProvider != null &&
                        deviceDetectionProvider!!.isStarted &&
                        deviceDetectionProvider!!.checkForTargetDevices() -> RegistrationState.Available()
                    else -> RegistrationState.Unavailable()
                  }

              setRegistration(newState)
            }
          }
    }
  }

  override fun askRegistration(activity: Activity, register: Boolean) {
    synchronized(lock) {
      val currentState = registrationState.value
      if ((register && currentState is RegistrationState.Registering) ||
          (!register && currentState is RegistrationState.Unregistering)) {
        BLog.w(TAG, "Ignoring request while $currentState is in progress")
        return
      }
      // Gather the data needed for the intent
      val packageName = activity.packageName
      val applicationId =
          DatConfiguration.fromContext(activity).thirdPartyWdcApplicationId
      val applicationName = activity.applicationInfo.loadLabel(activity.packageManager).toString()
      val action = if (register) ACTION_REGISTER else ACTION_UNREGISTER

      // Prepare the state transition logic
      val (previousValue, expectedNextValue) =
          if (register) {
            Pair(RegistrationState.Registered(), RegistrationState.Registering())
          } else {
            Pair(RegistrationState.Unavailable(), RegistrationState.Unregistering())
          }

      linkingFlowId = UUID.randomUUID().toString()
      val regStartedEvent =
          if (register) {
            WearablesSDKRegisterEventType.STARTED_REGISTRATION
          } else {
            WearablesSDKRegisterEventType.STARTED_UNREGISTRATION
          }

      WearablesSDKRegisterEvent(Analytics)
          .setAppLinkingFlowId(linkingFlowId)
          .setRegistrationStep(regStartedEvent)
          .log()

      // Compare with the registrationState state flow
      if (registrationState.value != previousValue) {
        // Moves to Registering or Unregistering before the intent launches, so a second call made
        // while the first is still in flight sees the new value.
        setRegistration(expectedNextValue)
        val publicKey = RegistrationUtil.computePublicKeySha(registrar)

        // Handle attestation before launching intent if we are registering
        if (register) {
          // Attestation runs in a coroutine, so the launch happens after this method returns and
          // the lock has been released. By the time the intent starts, the state may already have
          // moved on.
          scope.launch {
            var attestationSessionId: String? = null
            var certificateChain: String? = null

            val attestationResult = attestationManager?.attestApplication()

            if (attestationResult != null) {
              if (attestationResult.isSuccess) {
                val attestationData = attestationResult.getOrNull()!!
                attestationSessionId = attestationData.attestationSessionId
                certificateChain = attestationData.certificateChain
              } else {
                // This cast assumes every failure from attestApplication is a DatException. Any
                // other exception type throws ClassCastException inside the coroutine, and the
                // intent is then never launched.
                val error = attestationResult.exceptionOrNull() as DatException
                BLog.e(TAG, "Attestation failed: ${error.error}")
                // When attestation fails, a single space is sent for both fields instead of null.
                // This lets the receiver tell a failed attestation apart from a case where no
                // attestation manager exists, in which both fields stay null.
                certificateChain = " "
                attestationSessionId = " "
              }
            }

            // Call launchIntent with the extracted parameters
            launchIntent(
                activity,
                register,
                packageName,
                applicationName,
                applicationId,
                publicKey,
                attestationSessionId,
                certificateChain,
                linkingFlowId,
            )
          }
        } else {
          // For unregistration, no attestation needed, proceed directly
          launchIntent(
              activity,
              register,
              packageName,
              applicationName,
              applicationId,
              publicKey,
              null, // No session ID for unregister
              null, // No certificate chain for unregister
              linkingFlowId,
          )
        }
      } else {
        BLog.e(TAG, "Application is already ${action}ed with Meta Wearables")
        val errorState =
            if (register) {
              RegistrationState.Registered(RegistrationError.ALREADY_REGISTERED)
            } else {
              RegistrationState.Unavailable(RegistrationError.ALREADY_UNREGISTERED)
            }
        setRegistration(errorState)
      }
    }
  }

  private fun launchIntent(
      activity: Activity,
      register: Boolean,
      packageName: String,
      applicationName: String,
      applicationId: String,
      publicKey: String,
      attestationSessionId: String?,
      attestationCertChain: String?,
      linkingFlowId: String?,
  ) {

    val result =
        intentLauncher.launchRegistrationIntent(
            activity,
            register,
            packageName,
            applicationName,
            applicationId,
            publicKey,
            attestationSessionId,
            attestationCertChain,
            linkingFlowId,
        )
    result.exceptionOrNull()?.let {
      // As with attestation, a launch failure must carry a DatException whose error is a
      // RegistrationError, otherwise the casts throw.
      val error = it as DatException
      val state = error.error as RegistrationError
      // On a launch failure the state is set straight to Available or Unavailable with the error.
      // This also cancels the 30-second timeout that was started for the transition.
      setRegistration(getAppropriateErrorState(state))
      BLog.e(TAG, "Failed to launch registration intent: $state")
    }
  }

  override fun setRegistration(registrationState: RegistrationState) {
    BLog.d(TAG, "Setting registration state to $registrationState")
    synchronized(lock) {
      val currentState = _registrationState.value
      // Equal states are ignored. That avoids logging the event twice and avoids restarting the
      // timeout or device detection when the same state is set again.
      if (registrationState != currentState) {
        // Any state change cancels the pending timeout, so the revert only fires when Registering
        // or Unregistering is still current after 30 seconds.
        stateTimeoutJob?.cancel()
        stateTimeoutJob = null

        // Determine the analytics step for this transition
        val sdkRegisterEventType =
            when {
              // Analytics events are logged only when leaving Registering or Unregistering, and
              // they are tied to the linkingFlowId of the most recent askRegistration call.
              currentState is RegistrationState.Registering -> {
                // Ensure we are completing a Registering transition correctly
                if (registrationState is RegistrationState.Registered &&
                    registrationState.error == null) {
                  WearablesSDKRegisterEventType.COMPLETED_REGISTRATION
                } else if (registrationState.error != null) {
                  WearablesSDKRegisterEventType.FAILED_REGISTRATION
                } else {
                  BLog.e(TAG, "Unexpected state transition: Registering -> $registrationState without error")
                  null // Don't log an event if we otherwise don't know what's happening
                }
              }
              currentState is RegistrationState.Unregistering -> {
                if (registrationState.error != null) {
                  WearablesSDKRegisterEventType.FAILED_UNREGISTRATION
                } else if (registrationState is RegistrationState.Unavailable ||
                    registrationState is RegistrationState.Available) {
                  WearablesSDKRegisterEventType.COMPLETED_UNREGISTRATION
                } else {
                  BLog.e(TAG, "Unexpected state transition: Unregistering -> $registrationState without error")
                  null // Don't log an event if we otherwise don't know what's happening
                }
              }
              else -> null // Do not log an event outside of registering/unregistering states
            }

        // Only log if we have a valid event type corresponding to the transition
        if (sdkRegisterEventType != null) {
          WearablesSDKRegisterEvent(Analytics)
              .setAppLinkingFlowId(linkingFlowId) // Use the member variable
              .setRegistrationStep(sdkRegisterEventType)
              .log()
        }

        // The new value is published before the timeout and device detection are set up, so
        // collectors already see the new state while those side effects run.
        _registrationState.value = registrationState

        // If we're transitioning to unregistering, set a timeout to revert back
        if (registrationState is RegistrationState.Unregistering) {
          BLog.d(
              TAG,
              "Starting timeout for unregistering state - will revert to registered after 30 seconds",
          )
          stateTimeoutJob =
              scope.launch {
                delay(30000) // 30 seconds
                // The lock is taken again and the state re-checked, because a callback or another
                // caller may have changed it between the delay ending and this block running. The
                // nested setRegistration works because JVM monitors are reentrant.
                synchronized(lock) {
                  BLog.d(
                      TAG,
                      "Timeout reached - reverting from unregistering to registered",
                  )
                  // Only revert if we're still in unregistering state
                  if (_registrationState.value is RegistrationState.Unregistering) {
                    // An unregister that does not finish within 30 seconds is treated as failed,
                    // and the state falls back to Registered with FAILED_TO_UNREGISTER.
                    setRegistration(RegistrationState.Registered(RegistrationError.FAILED_TO_UNREGISTER))
                  }
                }
              }
        } else if (registrationState is RegistrationState.Registering) {
          BLog.d(
              TAG,
              "Starting timeout for registering state - will revert to unavailable after 30 seconds",
          )
          stateTimeoutJob =
              scope.launch {
                delay(30000) // 30 seconds
                synchronized(lock) {
                  BLog.d(
                      TAG,
                      "Timeout reached - reverting from registering to unavailable",
                  )
                  // Only revert if we're still in registering state
                  if (_registrationState.value is RegistrationState.Registering) {
                    // A register that does not finish within 30 seconds falls back to Unavailable
                    // with FAILED_TO_REGISTER. It never goes to Available, even when devices are
                    // present.
                    setRegistration(RegistrationState.Unavailable(RegistrationError.FAILED_TO_REGISTER))
                  }
                }
              }
        }

        // Manage device detection based on state
        manageDeviceDetection(registrationState)
      }
    }
  }

  private fun getAppropriateErrorState(error: RegistrationError): RegistrationState {
    // Use the deviceDetectionProvider directly to check availability, don't wait for any flow
    // updates
    return if (deviceDetectionProvider != null &&
        deviceDetectionProvider!!.isStarted &&
        deviceDetectionProvider!!.checkForTargetDevices()) {
      RegistrationState.Available(error)
    } else {
      RegistrationState.Unavailable(error)
    }
  }

  /**
   * Detection runs only while the app is not registered. It is stopped once registration succeeds
   * and left as it is during the transient states.
   */
  private fun manageDeviceDetection(registrationState: RegistrationState) {
    deviceDetectionProvider?.let { provider ->
      when (registrationState) {
        is RegistrationState.Unavailable,
        is RegistrationState.Available -> {
          BLog.d(TAG, "Starting device detection for state: $registrationState")
          provider.start()
        }
        is RegistrationState.Registered -> {
          BLog.d(TAG, "Stopping device detection - device is registered")
          provider.stop()
        }
        is RegistrationState.Registering,
        is RegistrationState.Unregistering -> {
          BLog.d(TAG, "Keeping device detection state during transition: $registrationState")
          // Keep current detection state during transients
        }
      }
    }
  }

  private fun setupAvailabilityMonitoring() {
    deviceDetectionProvider?.let { provider ->
      BLog.d(TAG, "Setting up device detection monitoring")
      provider.deviceAvailabilityStream
          .onEach { hasDevices ->
            synchronized(lock) {
              val state = _registrationState.value
              BLog.d(TAG, "Availability changed to: $hasDevices, current state: $state")

              // Only update Unavailable/Available states based on device availability
              // Registered/Registering/Unregistering states remain unchanged
              when (state) {
                is RegistrationState.Unavailable -> {
                  if (hasDevices) {
                    BLog.d(TAG, "Transitioning from Unavailable to Available")
                    setRegistration(RegistrationState.Available())
                  }
                }
                is RegistrationState.Available -> {
                  if (!hasDevices) {
                    BLog.d(TAG, "Transitioning from Available to Unavailable")
                    setRegistration(RegistrationState.Unavailable())
                  }
                }
                is RegistrationState.Registering,
                is RegistrationState.Registered,
                is RegistrationState.Unregistering -> {
                  // Don't change these states based on device availability alone
                  BLog.d(TAG, "Ignoring availability change while in $state state")
                }
              }
            }
          }
          .launchIn(scope)

      // Only start the provider if we're in a state that needs device detection
      if (_registrationState.value is RegistrationState.Unavailable) {
        provider.start()
      }
    }
  }

  internal fun prepareWithContext(context: Context): Unit =
      synchronized(lock) {
        // The provider doubles as the "prepared" flag, so a second call with a different context
        // changes nothing.
        if (deviceDetectionProvider == null) {
          deviceDetectionProvider = BluetoothDeviceDetectionProvider(context)

          // Initialize registrar with context if it wasn't provided
          if (registrar == null) {
            registrar = ACDCSecureRegistrarImpl(context)
          }

          // Initialize attestation manager with context if it wasn't provided
          if (attestationManager == null) {
            // A failure to build the AttestationManager is tolerated. Registration then proceeds
            // without attestation data, with null session and chain.
            try {
              attestationManager = AttestationManager(context)
            } catch (e: Exception) {
              BLog.w(TAG, "Failed to initialize AttestationManager: ${e.message}")
            }
          }

          // This result is discarded; the call is made during preparation, before any registration
          // request needs the key hash.
          RegistrationUtil.computePublicKeySha(registrar)

          // Availability monitoring is set up before registrar monitoring, so the provider already
          // exists when the registrar's first callback checks for devices.
          setupAvailabilityMonitoring()

          setupRegistrarMonitoring()
        } else {
          BLog.d(TAG, "Already prepared")
        }
      }

  /**
   * Attaches a fake registrar and intent launcher for testing. Stores the original values to be
   * restored
   * when detachFake is called.
   *
   * @param fakeRegistrar The fake registrar to use
   * @param fakeIntentLauncher The fake intent launcher to use
   */
  internal fun attachFake(
      fakeRegistrar: ACDCSecureRegistrar,
      fakeIntentLauncher: IntentLauncher,
  ) = synchronized(lock) {
    // Calling attachFake again while a fake is attached does nothing, so the stored originals are
    // never overwritten with fakes.
    if (originalRegistrar == null) {
      // Store original values
      originalRegistrar = registrar
      originalIntentLauncher = intentLauncher
      originalAttestationManager = attestationManager

      // Clean up existing monitor
      registrarMonitor?.dispose()
      registrarMonitor = null

      // Update with fake values
      registrar = fakeRegistrar
      intentLauncher = fakeIntentLauncher
      // Attestation is turned off while a fake is attached, so register requests pass null session
      // and chain.
      attestationManager = null
      // Re-establish monitoring with the fake registrar
      setupRegistrarMonitoring()
    }
  }

  /**
   * Detaches the fake registrar and intent launcher, restoring the original values. Does nothing if
   * attachFake was not called first.
   */
  internal fun detachFake() = synchronized(lock) {
    // Whether a fake is attached is judged by originalRegistrar. If the registrar was null when
    // attachFake ran, detachFake does nothing and the fakes stay in place.
    if (originalRegistrar != null) {
      // Clean up existing monitor
      registrarMonitor?.dispose()
      registrarMonitor = null

      // Restore original values
      registrar = originalRegistrar
      originalRegistrar = null

      // Only restore if we have a valid original, otherwise keep the existing one
      if (originalIntentLauncher != null) {
        intentLauncher = originalIntentLauncher!!
      }
      originalIntentLauncher = null
      attestationManager = originalAttestationManager
      originalAttestationManager = null

      // Re-establish monitoring with the original registrar
      setupRegistrarMonitoring()
    }
  }

  /**
   * Returns true if this is the default instance, i.e. no device detection provider has been set
   * up yet.
   */
  internal fun isDefaultInstance(): Boolean {
    // The detection provider is only set via prepareWithContext.
    return deviceDetectionProvider == null
  }
}
