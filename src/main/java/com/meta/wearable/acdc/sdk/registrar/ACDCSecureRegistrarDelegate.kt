/*
 * Registers and unregisters this app with a remote ACDC service over binder, and keeps the app's
 * key pair and the returned manifest in an ACDCStore. registerLinkableApp and
 * unregisterLinkableApp each launch a coroutine that binds through acdcServiceClient, sends a
 * request and hands the caller's lambda to a callback object that reports at most once. That
 * callback writes or clears the store under a lock shared by all instances. Registration state
 * comes from whether a non-empty manifest is stored, and monitorState subscribes to manifest
 * changes while at least one monitor exists, fanning changes out through setRegistered. The state
 * fields are guarded by stateLock, and store writes by the companion lock.
 */
package com.meta.wearable.acdc.sdk.registrar

import android.content.Context
import android.os.DeadObjectException
import android.os.ParcelFileDescriptor
import com.facebook.wearable.airshield.security.PrivateKey
import com.facebook.wearable.airshield.security.PublicKey
import com.facebook.wearable.airshield.security.Random
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.ACDCService
import com.meta.wearable.acdc.AppRegisterRequest
import com.meta.wearable.acdc.AppRegistrationCallback
import com.meta.wearable.acdc.AppRegistrationResponseFailure
import com.meta.wearable.acdc.AppRegistrationResponseSuccess
import com.meta.wearable.acdc.AppUnregisterRequest
import com.meta.wearable.acdc.AppUnregistrationCallback
import com.meta.wearable.acdc.AppUnregistrationResponseFailure
import com.meta.wearable.acdc.AppUnregistrationResponseSuccess
import com.meta.wearable.acdc.common.ACDCRegistrationError
import com.meta.wearable.acdc.common.binderclient.BinderClient
import com.meta.wearable.acdc.common.binderclient.BinderClientError
import com.meta.wearable.acdc.sdk.ACDC_SDK_VERSION
import com.meta.wearable.acdc.sdk.api.ACDCSecureRegistrar
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.store.ACDCStore
import com.meta.wearable.acdc.sdk.subscription.ConcreteSubscription
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ACDCSecureRegistrarDelegate(
    context: Context,
    private val store: ACDCStore,
    private val coroutineScope: CoroutineScope
) : ACDCSecureRegistrar {
  /**
   * Binds by the service action to whichever listed package provides it and turns the returned
   * binder into an ACDCService proxy; getService reports bind problems as a BinderClientError.
   */
  private val acdcServiceClient =
      BinderClient(
          "ACDC: ACDCSecureRegistrarDelegate",
          context,
          MWA_SERVICE_ACTION,
          listOf(MWA_SERVICE_PACKAGE, MWA_SERVICE_PACKAGE_DEBUG, CONNEST_SERVICE_PACKAGE_DEBUG),
      ) {
        ACDCService.Stub.asInterface(it)
      }

  /**
   * Guards isRegistered, manifestMonitor and stateMonitors; monitor callbacks run while it is
   * held.
   */
  private val stateLock = Object()
  /**
   * Last registration state seen from manifest updates; null means no state is tracked, either
   * because no monitor exists or because no update has arrived yet.
   */
  private var isRegistered: Boolean? = null
  /**
   * Live manifest subscription, present only while stateMonitors is non-empty.
   */
  private var manifestMonitor: Subscription? = null

  private val stateMonitors = mutableListOf<(Boolean) -> Unit>()

  /**
   * Reuses the stored private key or creates a random one, and writes it back either way, so the
   * first call persists a new key and later calls return the same public key until unregistration
   * clears it.
   */
  internal fun getOrGenerateKey(): PublicKey {
    val privateKey = store.getAppPrivateKey() ?: PrivateKey.random(Random())
    store.setAppPrivateKey(privateKey)

    return privateKey.publicKey()
  }

  /**
   * Stores the new state and notifies every monitor only when it changes; moving to null clears
   * the state without notifying. For example, true followed by true notifies once. The manifest
   * callback calls this with stateLock already held, which works because JVM monitors are
   * reentrant.
   */
  private fun setRegistered(newState: Boolean?) {
    synchronized(stateLock) {
      if (isRegistered == newState) {
        return
      }

      isRegistered = newState
      if (newState != null) {
        stateMonitors.forEach { it(newState) }
      }
    }
  }

  /**
   * Hex-encodes the serialized public key as two lowercase digits per byte; the formatter treats a
   * negative Byte as unsigned, so bytes 0x0A and -1 give "0aff".
   */
  override fun getOrGenerateKeyHex(): String =
      getOrGenerateKey().serialize().fold("") { output, byte -> output + "%02x".format(byte) }

  override fun isRegistered(): Boolean {
    synchronized(stateLock) {
      // The tracked state is only used while monitors exist; otherwise the app counts as
      // registered exactly when a manifest file is stored.
      return isRegistered?.takeIf { stateMonitors.isNotEmpty() } ?: (store.getManifestFile()?.isNotEmpty() == true)
    }
  }

  /**
   * Adds the callback and returns a subscription that removes it. The first monitor opens the
   * manifest subscription that drives state, while later monitors are told the current state at
   * once if one is known and otherwise wait for the next manifest update.
   */
  override fun monitorState(stateCallback: (Boolean) -> Unit): Subscription =
      synchronized(stateLock) {
        stateMonitors.add(stateCallback)
        // If this is the only state monitor we created
        if (stateMonitors.size == 1) {
          ACDCLog.i(
              TAG,
              "First state monitor created, initializing manifest monitor",
          )
          manifestMonitor =
              store.monitorManifest { manifestFile ->
                // Manifest updates are ignored once there are no longer any state monitors
                synchronized(stateLock) {
                  // An update can arrive after the last monitor was disposed; skipping it keeps
                  // isRegistered at null.
                  if (stateMonitors.isEmpty()) {
                    ACDCLog.i(
                        TAG,
                        "No more state monitors, ignoring manifest updates",
                    )
                  } else {
                    // A non-empty manifest file means the app is considered to be registered
                    val registered =
                        if (manifestFile.isEmpty()) {
                          ACDCLog.i(
                              TAG,
                              "Manifest file is empty; hence, app is not registered",
                          )
                          false
                        } else {
                          ACDCLog.i(
                              TAG,
                              "Manifest file exists; hence, app is registered",
                          )
                          true
                        }
                    setRegistered(registered)
                  }
                }
              }
        } else {
          ACDCLog.i(
              TAG,
              "State monitors already exist, so invoking callback with current registration state: ${isRegistered}",
          )
          // Nothing is sent if no manifest update has been seen yet.
          isRegistered?.let(stateCallback)
        }

        // Disposing the last monitor tears down the manifest subscription and resets the state to
        // null, so isRegistered() falls back to reading the stored manifest and the next first
        // monitor starts afresh.
        ConcreteSubscription("stateMonitors") {
          synchronized(stateLock) {
            ACDCLog.i(
                TAG,
                "Disposing of a ACDC registration state monitor, since either `dispose()` was called, or it was garbage collected since there is no-longer a strong reference to the monitor",
            )
            stateMonitors.remove(stateCallback)
            if (stateMonitors.isEmpty()) {
              ACDCLog.i(
                  TAG,
                  "No more registration monitors, reverting isRegistered to null",
              )
              manifestMonitor?.dispose()
              manifestMonitor = null
              setRegistered(null)
            }
          }
        }
      }

  /**
   * Binder callback for one registration request: it stores the manifest and authority key sent by
   * the service and reports to the caller's lambda at most once, whichever of the success, failure
   * or local-exception paths fires first.
   */
  inner class AppRegistrationCallbackImpl(
      private val registrationCallback:
          (Result<Unit, ACDCRegistrationError>) -> Unit,
  ) : AppRegistrationCallback.Stub() {
    // Make sure that we only call the registration callback exactly once
    private val didReceiveCallback = AtomicBoolean(false)

    /**
     * Used for exceptions thrown locally by the binder call itself, so they pass through the same
     * once-only guard as service replies.
     */
    fun handleException(error: ACDCRegistrationError) {
      if (!didReceiveCallback.getAndSet(true)) {
        registrationCallback(Result.failure(error))
      }
    }

    /**
     * Legacy reply shape, wrapped into the V2 response so both versions share one path.
     */
    override fun success(
        manifestPfd: ParcelFileDescriptor,
        authorityPublicKey: ByteArray
    ) = successInternal(AppRegistrationResponseSuccess(manifestPfd, authorityPublicKey), "success")

    override fun successV2(response: AppRegistrationResponseSuccess) =
        successInternal(response, "successV2")

    private fun successInternal(
        response: AppRegistrationResponseSuccess,
        tagHint: String,
    ) {
      // A duplicate success still carries an open descriptor, so use closes it.
      if (didReceiveCallback.getAndSet(true)) {
        response.manifestPfd.use {
          ACDCLog.i(
              TAG,
              "$tagHint: App registration succeeded, but already received a callback",
          )
        }
        return
      }

      // The companion lock keeps this write of key and manifest from interleaving with the
      // clearing done by an unregistration in any instance.
      synchronized(lock) {
        val stream = ParcelFileDescriptor.AutoCloseInputStream(response.manifestPfd)
        // available() is taken as the manifest length; a negative value is reported as
        // MANIFEST_PFD_INVALID.
        val size = stream.available()
        ACDCLog.i(
            TAG,
            "$tagHint: Manifest received from MWA is $size bytes",
        )
        if (size < 0) {
          ACDCLog.e(
              TAG,
              "$tagHint: Manifest received from MWA is an invalid amount of bytes",
          )
          registrationCallback(Result.failure(ACDCRegistrationError.MANIFEST_PFD_INVALID))
          return
        }

        val buffer = ByteArray(size)
        stream.read(buffer)
        // The authority key is stored before the manifest, and both are stored before the caller
        // hears of success.
        store.setAuthorityPublicKey(PublicKey.from(response.authorityPublicKey))
        store.storeManifestFile(buffer)
      }
      // Called outside the lock, so the caller's lambda cannot hold up other store operations.
      registrationCallback(Result.success(Unit))
    }

    /**
     * The service's integer code is mapped to an ACDCRegistrationError by fromErrorCode.
     */
    override fun failure(error: Int, message: String) {
      if (!didReceiveCallback.getAndSet(true)) {
        ACDCLog.e(
            TAG,
            "failure: App registration failed with error $error: $message",
        )
        registrationCallback(Result.failure(ACDCRegistrationError.fromErrorCode(error)))
      }
    }

    override fun failureV2(response: AppRegistrationResponseFailure) {
      if (!didReceiveCallback.getAndSet(true)) {
        ACDCLog.e(
            TAG,
            "failureV2: App registration failed with error ${response.error}: ${response.message}",
        )
        registrationCallback(Result.failure(ACDCRegistrationError.fromErrorCode(response.error)))
      }
    }
  }

  /**
   * Binder callback for one unregistration request. On success, or when the service reports that
   * the manifest could not be verified, it clears the stored private key and manifest, and it
   * reports to the caller at most once.
   */
  inner class AppUnregistrationCallbackImpl(
      private val unregistrationCallback: (Result<Unit, ACDCRegistrationError>) -> Unit,
  ) : AppUnregistrationCallback.Stub() {
    // Make sure that we only call the unregistration callback exactly once
    private val didReceiveCallback = AtomicBoolean(false)

    fun handleException(error: ACDCRegistrationError) {
      if (!didReceiveCallback.getAndSet(true)) {
        unregistrationCallback(Result.failure(error))
      }
    }

    /**
     * Legacy reply shape, routed through the V2 path.
     */
    override fun success() = successInternal(AppUnregistrationResponseSuccess(), "success")

    override fun successV2(response: AppUnregistrationResponseSuccess) =
        successInternal(response, "successV2")

    /**
     * The once-only guard is taken here, before failureInternal, whereas successInternal takes it
     * itself.
     */
    override fun failure(error: Int, message: String) {
      if (!didReceiveCallback.getAndSet(true)) {
        failureInternal(
            AppUnregistrationResponseFailure(error, message),
            "failure",
        )
      }
    }

    override fun failureV2(response: AppUnregistrationResponseFailure) {
      if (!didReceiveCallback.getAndSet(true)) {
        failureInternal(response, "failureV2")
      }
    }

    private fun successInternal(
        response: AppUnregistrationResponseSuccess,
        tagHint: String,
    ) {
      // Second and later replies are dropped silently.
      if (didReceiveCallback.getAndSet(true)) {
        return
      }

      ACDCLog.i(TAG, "$tagHint: App unregistration succeeded.")
      synchronized(lock) {
        // After clearing, the next getOrGenerateKey creates a fresh key pair, and isRegistered()
        // without monitors becomes false.
        store.clearAppPrivateKey()
        store.clearManifestFile()
      }
      unregistrationCallback(Result.success(Unit))
    }

    private fun failureInternal(response: AppUnregistrationResponseFailure, tagHint: String) {
      ACDCLog.e(
          TAG,
          "$tagHint: App unregistration failed with error ${response.error}: ${response.message}",
      )
      val errorType = ACDCRegistrationError.fromErrorCode(response.error)
      // A verification failure clears local state as if the app had unregistered, but the caller
      // still receives the failure.
      if (errorType == ACDCRegistrationError.MANIFEST_VERIFICATION_FAILED) {
        ACDCLog.i(
            TAG,
            "$tagHint: Manifest verification failed, clearing manifest and private key",
        )
        synchronized(lock) {
          store.clearAppPrivateKey()
          store.clearManifestFile()
        }
      }
      unregistrationCallback(Result.failure(errorType))
    }
  }

  /**
   * Returns at once; the outcome arrives later through registrationCallback, either from a binder
   * thread for service replies or from the coroutine for bind and call errors.
   */
  override fun registerLinkableApp(
      registrationCallback: (Result<Unit, ACDCRegistrationError>) -> Unit,
  ) {
    ACDCLog.i(
        TAG,
        "Registering app...",
    )

    coroutineScope.launch {
      // getService suspends until bound or failed; on success the request carries the serialized
      // public key (generating and persisting one if needed) plus the SDK version.
      acdcServiceClient
          .getService()
          .onSuccess { service ->
            val request =
                AppRegisterRequest(
                    getOrGenerateKey().serialize(),
                    ACDC_SDK_VERSION,
                )

            // Each request gets its own callback object, so the once-only guard applies per
            // request.
            val callback = AppRegistrationCallbackImpl(registrationCallback)

            // Exceptions from the call are routed through the callback's guard, so a reply that
            // already arrived is not followed by a second report.
            try {
              service.registerLinkableApp(request, callback)
            } catch (e: SecurityException) {
              ACDCLog.e(
                  TAG,
                  "Cannot register app because this app is not trusted",
                  e,
              )
              callback.handleException(
                  ACDCRegistrationError.SECURITY_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE)
            } catch (e: DeadObjectException) {
              ACDCLog.e(
                  TAG,
                  "Cannot register app because the Meta View app dropped the IPC connection. This can happen if the Meta View app crashed.",
                  e,
              )
              callback.handleException(
                  ACDCRegistrationError.DEAD_OBJECT_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE,
              )
            } catch (e: Exception) {
              ACDCLog.e(
                  TAG,
                  "Cannot register app due to a generic failure",
                  e,
              )
              callback.handleException(
                  ACDCRegistrationError.GENERIC_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE,
              )
            }
          }
          .onFailure { bindError ->
            registrationCallback(Result.failure(bindError.toACDCRegistrationError()))
          }
    }
  }

  override fun unregisterLinkableApp(
      unregistrationCallback: (Result<Unit, ACDCRegistrationError>) -> Unit,
  ) {
    ACDCLog.i(
        TAG,
        "Unregistering app...",
    )

    coroutineScope.launch {
      acdcServiceClient
          .getService()
          .onSuccess { service ->
            val request = AppUnregisterRequest(ACDC_SDK_VERSION)
            val callback = AppUnregistrationCallbackImpl(unregistrationCallback)

            try {
              // Both service calls share one callback, so only the first reply from either reaches
              // unregistrationCallback; if the first call throws, the second is not made.
              service.unregisterApp(request, callback)
              service.unregisterLinkableApp(callback)
            } catch (e: SecurityException) {
              ACDCLog.e(
                  TAG,
                  "Cannot unregister app because this app is not trusted",
                  e,
              )
              callback.handleException(
                  ACDCRegistrationError.SECURITY_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE)
            } catch (e: DeadObjectException) {
              ACDCLog.e(
                  TAG,
                  "Cannot unregister app because the Meta View app dropped the IPC connection. This can happen if the Meta View app crashed.",
                  e,
              )
              callback.handleException(
                  ACDCRegistrationError.DEAD_OBJECT_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE,
              )
            } catch (e: Exception) {
              ACDCLog.e(
                  TAG,
                  "Cannot unregister app due to a generic failure",
                  e,
              )
              callback.handleException(
                  ACDCRegistrationError.GENERIC_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE,
              )
            }
          }
          .onFailure { bindError ->
            unregistrationCallback(Result.failure(bindError.toACDCRegistrationError()))
          }
    }
  }

  /**
   * Maps each bind error to its registration counterpart; the when has no else branch, so a new
   * BinderClientError value needs a branch here.
   */
  private fun BinderClientError.toACDCRegistrationError(): ACDCRegistrationError =
      when (this) {
        BinderClientError.FAILED_TO_BIND_TO_SERVICE ->
            ACDCRegistrationError.FAILED_TO_BIND_TO_MWA_ACDC_SERVICE
        BinderClientError.SECURITY_EXCEPTION_UPON_BINDING_TO_SERVICE ->
            ACDCRegistrationError.SECURITY_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE
      }

  companion object {
    // One lock shared by all instances, so that operations on the stored key and manifest
    // cannot run concurrently
    private val lock = Object()

    /**
     * Tag used for every log line from this class.
     */
    private const val TAG = "ACDCSecureRegistrarDelegate"
    private const val MWA_SERVICE_PACKAGE = "com.facebook.stella"
    private const val MWA_SERVICE_PACKAGE_DEBUG = "com.facebook.stella_debug"
    private const val MWA_SERVICE_ACTION = "com.meta.wearable.acdc.service.ACDCService.BIND"
    private const val CONNEST_SERVICE_PACKAGE_DEBUG = "com.facebook.connest_debug"
  }
}
