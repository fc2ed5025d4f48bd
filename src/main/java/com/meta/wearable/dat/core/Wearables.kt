package com.meta.wearable.dat.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.facebook.debug.log.BLog
import com.meta.wearable.dat.core.internal.WearablesImpl
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.internal.device.DeviceManager
import com.meta.wearable.dat.core.internal.registration.RegistrationManager
import com.meta.wearable.dat.core.internal.session.SessionManager
import com.meta.wearable.dat.core.selectors.DeviceSelector
import com.meta.wearable.dat.core.session.Session
import com.meta.wearable.dat.core.session.SessionState
import com.meta.wearable.dat.core.types.DatError
import com.meta.wearable.dat.core.types.DatResult
import com.meta.wearable.dat.core.types.Device
import com.meta.wearable.dat.core.types.DeviceIdentifier
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionError
import com.meta.wearable.dat.core.types.PermissionStatus
import com.meta.wearable.dat.core.types.RegistrationState
import com.meta.wearable.dat.core.types.SessionError
import com.meta.wearable.dat.core.types.WearablesError
import com.meta.wearable.dat.core.types.WearablesException
import kotlinx.coroutines.flow.StateFlow

/**
 * Main entry point for the Wearables SDK.
 *
 * This object provides the core functionality for initializing the SDK and creating device
 * sessions.
 */
public object Wearables {

  private const val TAG = "DAT:CORE:Wearables"

  /**
   * Lock object for synchronizing access to singleton instance.
   *
   * `synchronized(lock) { ... }` enters a monitor:
   * 1. Only one thread runs at a time in initialize() or reset()
   * 2. Other threads wait until the lock is released
   * 3. Prevents race conditions during initialization
   */
  private val lock = Any()

  /**
   * Singleton instance of [WearablesImpl], null until the SDK is initialized.
   *
   * - `@Volatile`: Ensures reads outside of [lock] always see the latest value.
   */
  @Volatile private var instance: WearablesImpl? = null

  /**
   * Initialize the Wearables SDK.
   *
   * Must be called once before any other SDK call.
   *
   * @param context
   *   Initialization context (typically Application or Activity)
   * @return Unit on success, WearablesError.ALREADY_INITIALIZED if called multiple times
   */
  public fun initialize(context: Context): DatResult<Unit, DatError> {
    // Checking and assigning inside one lock means two racing initialize calls cannot both create
    // an instance. The second call gets ALREADY_INITIALIZED.
    synchronized(lock) {
      return if (instance != null) {
        BLog.e(TAG, "Wearables SDK already initialized")
        DatResult.failure(WearablesError.ALREADY_INITIALIZED)
      } else {
        // Creation runs while the lock is held, so a concurrent initialize or reset waits until it
        // returns.
        instance = WearablesImpl.create(context)
        DatResult.success(Unit)
      }
    }
  }

  /**
   * Each accessor goes through getInstance. Before initialize, or after reset, these accessors
   * throw WearablesException(NOT_INITIALIZED) rather than returning a failure result.
   */
  internal val context: Context
    get() = getInstance().context

  internal var deviceManager: DeviceManager
    get() = getInstance().deviceManager
    set(value) {
      // The replacement is stored on the current instance only, and reset discards it along with
      // that instance.
      getInstance().deviceManager = value
    }

  internal var sessionManager: SessionManager
    get() = getInstance().sessionManager
    set(value) {
      getInstance().sessionManager = value
    }

  /**
   * Creates a device [Session] for accessing a device matching the selector.
   *
   * see [AutoDeviceSelector] and [SpecificDeviceSelector]
   *
   * @param deviceSelector Predicate to filter devices
   * @return The created [Session], or the error that prevented its creation.
   */
  public fun createSession(deviceSelector: DeviceSelector): DatResult<Session, SessionError> =
      getInstance().createSession(deviceSelector)

  /**
   * Check if a permission is granted.
   *
   * @param permission Permission to check
   * @return Permission status
   */
  public suspend fun checkPermissionStatus(
      permission: Permission
  ): DatResult<PermissionStatus, PermissionError> {
    return getInstance().checkPermissionStatus(permission)
  }

  /**
   * Devices known to the SDK.
   *
   * @return Flow of set of [DeviceIdentifier]
   */
  public val devices: StateFlow<Set<DeviceIdentifier>>
    get() = getInstance().getDevices()

  /**
   * Flow of device metadata keyed by device ID.
   *
   * @return StateFlow emitting devices as capabilities change
   */
  public val devicesMetadata: Map<DeviceIdentifier, StateFlow<Device?>>
    get() = getInstance().getDevicesMetadata()

  /**
   * State flow location for a specific device. Can be be used to retrieve the state for a specific
   * [DeviceIdentifier]
   *
   * @param deviceIdentifier Device to get state for
   * @return StateFlow emitting device states as capabilities change
   */
  public fun getDeviceSessionState(deviceIdentifier: DeviceIdentifier): StateFlow<SessionState> =
      getInstance().getDeviceSessionState(deviceIdentifier)

  /**
   * The global registration state of the SDK.
   *
   * @return StateFlow emitting RegistrationState.
   */
  public val registrationState: StateFlow<RegistrationState>
    get() = getInstance().getRegistrationState()

  /**
   * Start the registration process to user's mobile device.
   *
   * executes a register for deeplink
   *
   * @param activity Activity to use for the registration
   */
  public fun startRegistration(activity: Activity) {
    getInstance().startRegistration(activity)
  }

  /**
   * Start the unregistration process to disconnect from the user's mobile device.
   *
   * executes an unregister for deeplink
   *
   * @param activity Activity to use for the unregistration
   */
  public fun startUnregistration(activity: Activity) {
    getInstance().startUnregistration(activity)
  }

  /**
   * This reads the volatile field without the lock. A missing instance is reported by throwing,
   * not as a DatResult.
   */
  internal fun getInstance(): WearablesImpl =
      instance ?: throw WearablesException(WearablesError.NOT_INITIALIZED)

  public class RequestPermissionContract :
      ActivityResultContract<Permission, DatResult<PermissionStatus, PermissionError>>() {

    override fun createIntent(context: Context, input: Permission): Intent {
      val config = DatConfiguration.fromContext(context)
      val appId = config.thirdPartyWdcApplicationId
      val packageName = context.packageName
      val appName = config.thirdPartyAppName
      // The enum constant name is what gets sent, so renaming a Permission constant changes the
      // request.
      val devicePermission = input.name
      val uri =
          Uri.Builder()
              .scheme(SCHEME)
              .authority(AUTHORITY)
              .appendPath(PATH_NAME_I)
              .appendPath(PATH_NAME_II)
              .appendQueryParameter(APP_PACKAGE_NAME, packageName)
              .appendQueryParameter(DEVICE_PERMISSION, devicePermission)
              .appendQueryParameter(META_APP_ID, appId)
              .appendQueryParameter(APP_NAME, appName)
              .build()
      return Intent(Intent.ACTION_VIEW, uri)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Permission,
    ): SynchronousResult<DatResult<PermissionStatus, PermissionError>>? {
      // This throws if the SDK is not initialized, even though a launcher call is the only way to
      // get here.
      val sdk = getInstance()
      // When a handler is set, its answer is returned directly and no intent is launched.
      sdk.permissionRequestHandler?.let {
        val result = it.handlePermissionRequest(input)
        return SynchronousResult(result)
      }
      val intent = createIntent(context, input)
      val resolved = intent.resolveActivity(context.packageManager)

      if (resolved == null) {
        BLog.e(TAG, "No companion app installed to handle permission request")
        // No activity handles the link, so launching it would fail. The request fails early
        // instead.
        return SynchronousResult(DatResult.failure(PermissionError.META_AI_NOT_INSTALLED))
      }
      // Returning null makes the launcher start the intent, and the answer then arrives through
      // parseResult.
      return null
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): DatResult<PermissionStatus, PermissionError> {
      // A null intent leaves grantState null, which is treated as Denied. The resultCode is only
      // logged and never decides the outcome.
      val grantState = intent?.getStringExtra(PERMISSION_GRANTED_PARAM)
      val permissionStatus =
          if (grantState in PERMISSION_GRANTED_RESULT) PermissionStatus.Granted
          else {
            BLog.e(
                TAG,
                "Permission request failed with grant state: $grantState and result code: $resultCode",
            )
            PermissionStatus.Denied
          }
      // A denial is still a success result. Failure is reserved for the request not being
      // deliverable at all.
      return DatResult.success(permissionStatus)
    }

    private companion object {
      private const val SCHEME = "fb-viewapp"
      private const val AUTHORITY = "device"
      private const val PATH_NAME_I = "permissions"
      private const val PATH_NAME_II = "request"
      private const val APP_PACKAGE_NAME = "appPackageName"
      private const val DEVICE_PERMISSION = "devicePermission"
      private const val META_APP_ID = "metaAppId"
      private const val APP_NAME = "appName"
      private const val PERMISSION_GRANTED_PARAM = "permission_granted"
      /**
       * Only these exact strings count as granted. Any other value, an unknown one included, maps
       * to Denied.
       */
      private val PERMISSION_GRANTED_RESULT = setOf("ALLOW_ALWAYS", "ALLOW_ONCE")
    }
  }

  /** Reset the instance, shutting down analytics if the SDK was initialized. */
  public fun reset() {
    // Analytics is shut down before the instance is cleared.
    if (instance != null) Analytics.shutdown()
    // From here on, getInstance throws until initialize is called again.
    synchronized(lock) { instance = null }
  }

  /**
   * This has the same locking and ALREADY_INITIALIZED rule as the public initialize, but the given
   * registrationManager is passed in to create.
   */
  internal fun initialize(
      context: Context,
      registrationManager: RegistrationManager,
  ): DatResult<Unit, DatError> {
    synchronized(lock) {
      return if (instance != null) {
        BLog.e(TAG, "Wearables SDK already initialized")
        DatResult.failure(WearablesError.ALREADY_INITIALIZED)
      } else {
        instance =
            WearablesImpl.create(context, registrationManager = registrationManager)
        DatResult.success(Unit)
      }
    }
  }
}
