/*
 * Wires together the SDK's device, session, registration and permission handling and answers
 * caller queries about devices, permissions, sessions and registration. The create factory sets up
 * native loading, configuration and analytics, picks or builds a registration manager, starts a
 * DeviceManager on an ACDC instance and builds a SessionManager on top of it. Permission checks
 * walk the known devices and keep one PermissionsSession per device in a map guarded by a shared
 * lock. Sessions are tracked one per device and remove themselves through a callback. Registration
 * requests run under the same lock.
 */
package com.meta.wearable.dat.core.internal

import android.app.Activity
import android.content.Context
import com.facebook.debug.log.BLog
import com.facebook.soloader.SoLoader
import com.facebook.wearable.airbridge.AirBridgeACDCProvider
import com.meta.wearable.acdc.sdk.ACDC
import com.meta.wearable.acdc.sdk.analytics.noop.NoOpACDCEventLogger
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.internal.device.DeviceManager
import com.meta.wearable.dat.core.internal.permissions.PermissionRequestHandler
import com.meta.wearable.dat.core.internal.permissions.PermissionsSession
import com.meta.wearable.dat.core.internal.registration.RegistrationManager
import com.meta.wearable.dat.core.internal.registration.RegistrationManagerImpl
import com.meta.wearable.dat.core.internal.session.SessionManager
import com.meta.wearable.dat.core.selectors.DeviceSelector
import com.meta.wearable.dat.core.session.DeviceSessionState
import com.meta.wearable.dat.core.session.Session
import com.meta.wearable.dat.core.session.SessionState
import com.meta.wearable.dat.core.types.DatResult
import com.meta.wearable.dat.core.types.Device
import com.meta.wearable.dat.core.types.DeviceIdentifier
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionError
import com.meta.wearable.dat.core.types.PermissionStatus
import com.meta.wearable.dat.core.types.RegistrationState
import com.meta.wearable.dat.core.types.SessionError
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.ConcurrentHashMap

/**
 * Instances come only from create, because the constructor is private. The manager fields are var,
 * so they can be reassigned after construction.
 */
class WearablesImpl
private constructor(
    internal val context: Context,
    internal val configuration: DatConfiguration,
    internal var sessionManager: SessionManager,
    internal var registrationManager: RegistrationManager,
    internal var deviceManager: DeviceManager,
) {

  companion object {
    private const val TAG = "DAT:CORE:Wearables"

    /**
     * When registrationManager is null, a new RegistrationManagerImpl is built. It is prepared
     * with the application context only if isDefaultInstance returns true.
     */
    internal fun create(context: Context, registrationManager: RegistrationManager? = null): WearablesImpl {
      val applicationContext = context.applicationContext
      SoLoader.init(applicationContext, 0)

      val configuration = DatConfiguration.fromContext(applicationContext)

      // Analytics takes the parsed configuration, so fromContext must run first.
      Analytics.initialize(applicationContext, configuration)
      val finalRegistrationManager =
          registrationManager
              ?: RegistrationManagerImpl().apply {
                if (isDefaultInstance()) {
                  prepareWithContext(applicationContext)
                }
              }
      // A supplied RegistrationManagerImpl that reports itself as the default instance is prepared
      // here as well, using the context exactly as it was passed in.
      if (registrationManager is RegistrationManagerImpl && registrationManager.isDefaultInstance()) {
        registrationManager.prepareWithContext(context)
      }
      val acdc = ACDC.getInstance(context, NoOpACDCEventLogger())
      // Wrapped in try-catch: the native library may not be available in all environments.
      try {
        AirBridgeACDCProvider.getInstance(acdc)
      } catch (e: UnsatisfiedLinkError) {
        BLog.w(
            "DAT:CORE:Wearables",
            "AirBridge native library not available, skipping provider init",
            e)
      }
      // The device manager is started on the ACDC instance before the SessionManager that depends
      // on it is constructed.
      val deviceManager = DeviceManager().apply { start(acdc) }
      val sessionManager =
          SessionManager(deviceManager, configuration.thirdPartyAppId, usesDam = configuration.usesDam)

      return WearablesImpl(
          applicationContext,
          configuration,
          sessionManager,
          finalRegistrationManager,
          deviceManager)
    }
  }

  internal var permissionRequestHandler: PermissionRequestHandler? = null

  // Guards the plain activePermissionsSessions map and also serializes the registration requests
  // below.
  private val lock = Any()
  private val activePermissionsSessions =
      mutableMapOf<DeviceIdentifier, PermissionsSession>()

  // Keyed by device. Entries are replaced by createSession or removed through unregisterSession,
  // which is handed to each Session.
  internal val sessions = ConcurrentHashMap<DeviceIdentifier, Session>()

  // Given to each new Session as its callback for dropping its own entry.
  private fun unregisterSession(device: DeviceIdentifier) {
    sessions.remove(device)
  }

  suspend fun checkPermissionStatus(
      permission: Permission
  ): DatResult<PermissionStatus, PermissionError> {
    val deviceIds = deviceManager.devices.value
    if (deviceIds.isEmpty()) {
      return DatResult.failure(PermissionError.NO_DEVICE)
    }

    // Starts as INTERNAL_ERROR. If no device id resolves to a linked device, the result is
    // INTERNAL_ERROR rather than NO_DEVICE.
    var lastError: PermissionError = PermissionError.INTERNAL_ERROR
    synchronized(lock) {
      // We clear the permissions sessions if any session is invalid.
      // This prevents reusing a broken session for subsequent permission checks.
      val sessionsToClear = activePermissionsSessions.filterValues { it.isSessionInvalid() }
      // A single invalid session discards the whole cache, valid sessions included. For example,
      // with two cached sessions of which one is invalid, both are dropped and rebuilt fresh in
      // the loop.
      if (sessionsToClear.isNotEmpty()) {
        activePermissionsSessions.clear()
      }
    }

    for (deviceId in deviceIds) {
      val device = deviceManager.getLinkedDevice(deviceId)
      if (device == null) {
        continue
      }
      val permissionSession =
          synchronized(lock) {
            // getOrPut runs under the lock so that one session per device is shared. The
            // suspending check itself runs outside the lock.
            activePermissionsSessions.getOrPut(deviceId) { PermissionsSession(deviceManager, device) }
          }

      try {
        val result = permissionSession.checkPermission(permission)
        if (result.isSuccess) {
          BLog.d(
              TAG,
              "Found permission status ${result.getOrNull()} for device $deviceId and permission ${permission.androidPermissionName}")
          // The first successful device wins, and the remaining devices are not checked.
          return result
        } else if (result.isFailure) {
          val error = result.errorOrNull()
          // A failure that carries no error object is recorded as INTERNAL_ERROR.
          lastError = error ?: PermissionError.INTERNAL_ERROR
        }
      } catch (e: Exception) {
        // Exceptions are logged and turned into INTERNAL_ERROR, so the loop moves on to the next
        // device.
        BLog.e(TAG, "Failed to check permission status for device $deviceId, error: ${e.message}")
        lastError = PermissionError.INTERNAL_ERROR
      }
    }
    // Only the error from the last failing device is reported.
    return DatResult.failure(lastError)
  }

  internal fun createSession(
      deviceSelector: DeviceSelector
  ): DatResult<Session, SessionError> {
    val deviceIds = deviceManager.devices.value
    if (deviceIds.isEmpty()) {
      return DatResult.failure(SessionError.NO_ELIGIBLE_DEVICE)
    }

    // A selector that returns no active device yields the same error as having no devices at all.
    val deviceIdentifier =
        deviceSelector.activeDevice()
            ?: return DatResult.failure(SessionError.NO_ELIGIBLE_DEVICE)

    val oldSession = sessions[deviceIdentifier]
    // An existing session blocks a new one unless it is STOPPED. A stopped session is overwritten
    // by the new one below.
    if (oldSession != null && oldSession.state.value != DeviceSessionState.STOPPED) {
      return DatResult.failure(SessionError.SESSION_ALREADY_EXISTS)
    }

    val newSession = Session(deviceIdentifier, sessionManager, ::unregisterSession)
    sessions[deviceIdentifier] = newSession
    return DatResult.success(newSession)
  }

  fun getDeviceSessionState(deviceIdentifier: DeviceIdentifier): StateFlow<SessionState> =
      sessionManager.getSessionState(deviceIdentifier)

  fun getDevices(): StateFlow<Set<DeviceIdentifier>> {
    return deviceManager.devices
  }

  fun getDevicesMetadata(): Map<DeviceIdentifier, StateFlow<Device?>> {
    return deviceManager.devicesMetadataMap
  }

  fun getRegistrationState(): StateFlow<RegistrationState> {
    return registrationManager.registrationState
  }

  fun startRegistration(activity: Activity) {
    synchronized(lock) {
      // Registration and unregistration share askRegistration, distinguished by the true or false
      // flag. The lock keeps them from interleaving with each other or with permission-cache
      // updates.
      registrationManager.askRegistration(activity, true)
    }
  }

  fun startUnregistration(activity: Activity) {
    synchronized(lock) {
      registrationManager.askRegistration(activity, false)
    }
  }

}
