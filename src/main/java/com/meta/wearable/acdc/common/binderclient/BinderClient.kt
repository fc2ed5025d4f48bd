package com.meta.wearable.acdc.common.binderclient

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.facebook.debug.log.BLog
import com.meta.common.monad.railway.Result
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Binds the service that answers [action] in the first of [packages] that offers it, and keeps
 * the binding for later calls until the service disconnects.
 *
 * @param asInterface turns the service's binder into its interface
 */
class BinderClient<T>(
    private val tag: String,
    context: Context,
    private val action: String,
    private val packages: List<String>,
    private val asInterface: (IBinder) -> T,
) {
  /**
   * The application context is kept so the binding does not hold a shorter-lived context. The
   * fallback covers a null applicationContext.
   */
  private val context = context.applicationContext ?: context
  /**
   * The lock serializes binds, so concurrent callers share one binding instead of each making
   * their own.
   */
  private val mutex = Mutex()
  private var service: T? = null

  suspend fun getService(): Result<T, BinderClientError> =
      mutex.withLock {
        service?.let {
          return@withLock Result.success(it)
        }
        // This stays FAILED_TO_BIND_TO_SERVICE unless some package throws SecurityException. After
        // that it stays the security error even if later packages fail for other reasons.
        var error = BinderClientError.FAILED_TO_BIND_TO_SERVICE
        for (pkg in packages) {
          val intent = Intent(action).setPackage(pkg)
          // Only a package that declares the service is bound, so a missing companion app fails at
          // once instead of waiting for a connection that never comes.
          if (context.packageManager.resolveService(intent, 0) == null) {
            continue
          }
          val connected = CompletableDeferred<IBinder?>()
          val connection =
              object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
                  connected.complete(binder)
                }

                override fun onServiceDisconnected(name: ComponentName) {
                  BLog.w(tag, "Service $name disconnected")
                  // Clearing the cached service makes the next getService bind again.
                  service = null
                }

                override fun onNullBinding(name: ComponentName) {
                  // A null binding is handled like a timeout: this package is unbound and skipped.
                  connected.complete(null)
                }
              }
          try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
              // Even after bindService returns false, unbindService is called to release the
              // connection.
              context.unbindService(connection)
              continue
            }
          } catch (e: SecurityException) {
            BLog.e(tag, "Not allowed to bind $action in $pkg", e)
            error = BinderClientError.SECURITY_EXCEPTION_UPON_BINDING_TO_SERVICE
            continue
          }
          // The wait is at most 10 s per package, so two packages can take 20 s in all.
          val binder = withTimeoutOrNull(BIND_TIMEOUT_MS) { connected.await() }
          if (binder == null) {
            BLog.w(tag, "No binder from $action in $pkg")
            context.unbindService(connection)
            continue
          }
          return@withLock Result.success(asInterface(binder).also { service = it })
        }
        BLog.e(tag, "Failed to bind $action in any of $packages: $error")
        Result.failure(error)
      }

  private companion object {
    const val BIND_TIMEOUT_MS = 10_000L
  }
}
