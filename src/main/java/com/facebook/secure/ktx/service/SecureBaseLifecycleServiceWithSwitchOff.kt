package com.facebook.secure.ktx.service

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import com.facebook.secure.policy.Policy
import com.facebook.secure.logger.IntentLogger
import com.facebook.secure.logger.IntentLoggerHelper
import com.facebook.secure.logger.LocalReporter
import com.facebook.secure.logger.Reporter
import com.facebook.secure.switchoff.DefaultSwitchOffs
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Base androidx.lifecycle.LifecycleService that checks incoming Intents against the general
 * switch-off and a permission policy before passing them on to the subclass, and logs whether
 * each Intent was allowed or denied.
 */
abstract class SecureBaseLifecycleServiceWithSwitchOff : LifecycleService() {

  private val reporter: Reporter = LocalReporter()
  lateinit private var endpointName: String

  private var isOnCreateCalled = false
  private var isOnDestroyCalled = false
  private var isOnStartCommandCalled = false

  /**
   * Set during construction by calling the abstract getPermissionChecker, so a subclass override
   * runs before the subclass's own fields are initialised.
   */
  private var permissionChecker: Policy = getPermissionChecker()

  /**
   * These permission checks additionally check incoming Intents.
   *
   * The given checker is combined with the current permission checker.
   */
  protected fun addAdditionalIntentPermissionChecker(checker: Policy) {
    // Checkers only accumulate. Each added checker narrows what passes, because an Intent must
    // satisfy both the existing policy and the new one.
    permissionChecker =
      permissionChecker.and(checker)
  }

  final override fun onBind(intent: Intent): IBinder? {
    super.onBind(intent)
    // Blocking onBind
    if (!DefaultSwitchOffs.general().check(this, this, intent)) {
      getIntentLogger().logIntent(
              endpointName,
              "deny",
              SUB_ENDPOINT_ON_BIND,
              intent)
      // A denied bind returns null so no binder is handed out.
      return null
    }
    // If the subclass returns null there is no binding and nothing is wrapped.
    val subclassBinder = doBind(intent) ?: return null
    // The binder checks the caller's identity through a weak reference to this service
    val weakSelfReference = WeakReference(this)
    return IdentityCheckingBinder(
            context = applicationContext,
            binder = subclassBinder,
            checkIdentityBlock = {
              (weakSelfReference.get() ?: throw SecurityException("Service is no longer available"))
                  .assertTrustedBinderIdentity()
            },
    )
  }

  /** Lifecycle method subclass. */
  protected open fun doBind(intent: Intent?): IBinder? = null

  /** Returns the policy used to check incoming Intents. */
  abstract fun getPermissionChecker(): Policy

  // These lifecycle methods are final so that they cannot be over-ridden by a subclass.
  final override fun onCreate() {
    // A re-entrant call made while doCreate is still running is reported. Only the superclass
    // onCreate then runs.
    if (isOnCreateCalled) {
      onFail("Class %s called onCreate twice.", javaClass.name)
      // Delegate to the superclass definition of this method.
      super.onCreate()
      return
    }
    try {
      isOnCreateCalled = true
      endpointName = packageName + "/" + javaClass.name
      doCreate()
    } finally {
      // Reset even if doCreate throws, so the flag is true only while a call is in progress.
      isOnCreateCalled = false
    }
  }

  /** Lifecycle method for subclass. */
  protected open fun doCreate() {
    super.onCreate()
  }

  final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    if (isOnStartCommandCalled) {
      onFail("Class %s called onStartCommand twice.", javaClass.name)
    } else if (DefaultSwitchOffs.general().check(this, this, intent) && shouldAllowIntent(intent)) {
      try {
        isOnStartCommandCalled = true
        getIntentLogger().logIntent(
                endpointName,
                "allow",
                SUB_ENDPOINT_ON_START_COMMAND,
                intent)
        return doStartCommand(intent, flags, startId)
      } finally {
        isOnStartCommandCalled = false
      }
    }
    // Reached on denial or on a re-entrant call. Both are logged as deny and fall back to the
    // superclass start mode.
    getIntentLogger().logIntent(
            endpointName,
            "deny",
            SUB_ENDPOINT_ON_START_COMMAND,
            intent)
    return super.onStartCommand(intent, flags, startId)
  }

  protected open fun doStartCommand(intent: Intent?, flags: Int, startId: Int): Int =
    super.onStartCommand(intent, flags, startId)

  protected open fun getIntentLogger(): IntentLogger {
    return IntentLoggerHelper.logger
  }

  protected open fun doDestroy() {
    super.onDestroy()
  }

  protected fun shouldAllowIntent(intent: Intent?): Boolean {
    return permissionChecker.evaluate(this, this, intent, reporter)
  }

  final override fun onDestroy() {
    if (isOnDestroyCalled) {
      onFail("Class %s called onDestroy twice.", javaClass.name)
      // Delegate to the superclass definition of this method.
      super.onDestroy()
      return
    }
    try {
      // Reset in finally, so a throwing doDestroy does not leave later calls flagged as repeats.
      isOnDestroyCalled = true
      doDestroy()
    } finally {
      isOnDestroyCalled = false
    }
  }

  protected fun onFail(message: String, vararg args: Any?) {
    val formatted = String.format(Locale.US, message, *args)
    reporter.report("SecureBaseLifecycleServiceWithSwitchOff", formatted, Throwable())
  }

  // Binder protection methods.
  /**
   * Subclasses implement this method to perform additional checking on the identity
   * of the binder.
   */
  abstract fun assertTrustedBinderIdentity()

  companion object {
    val SUB_ENDPOINT_ON_START_COMMAND = "onStartCommand"
    val SUB_ENDPOINT_ON_BIND = "onBind"
  }
}
