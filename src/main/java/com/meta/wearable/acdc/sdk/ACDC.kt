/*
 * Keeps one process-wide LinkedAppManager. It is built on first request under instanceCreationLock
 * from Android-backed dependencies and wrapped in LinkedAppManagerMux, so a fake manager can be
 * attached or detached at run time. The companion also holds two global switches: log elevation,
 * and a secure-stream flag that the module can read but only useSecureStream can change.
 * attachFake and detachFake act only after getInstance has created the instance.
 */
package com.meta.wearable.acdc.sdk

import android.content.Context
import android.os.HandlerThread
import com.meta.wearable.acdc.sdk.analytics.api.ACDCEventLogger
import com.meta.wearable.acdc.sdk.api.LinkedAppManager
import com.meta.wearable.acdc.sdk.api.internal.ISocketFactory
import com.meta.wearable.acdc.sdk.device.LinkSetupFactory
import com.meta.wearable.acdc.sdk.fake.api.FakeLinkedAppManager
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.log.state.ACDCStateLogger
import com.meta.wearable.acdc.sdk.registrar.ACDCSecureRegistrarImpl
import com.meta.wearable.acdc.sdk.state.ConnectivityIndicator
import com.meta.wearable.acdc.sdk.store.ACDCStore
import com.meta.wearable.acdc.sdk.version.CompanionAppVersionGating
import kotlinx.coroutines.Dispatchers
import java.net.Socket

class ACDC private constructor() {
  companion object {
    private var linkedAppManager: LinkedAppManagerMux? = null
    private val instanceCreationLock = Object()

    internal var secureStreamEnabled: Boolean = false
      private set

    fun elevateLogs(elevate: Boolean) {
      ACDCLog.elevateLogs = elevate
    }

    /**
     * Get the singleton instance of LinkedAppManager.
     *
     * @param context - Context for the application
     * @param logger - Logger for ACDC analytics events
     * @return linkedAppManager - Instance of the linked app manager
     */
    @JvmStatic
    @Throws(InterruptedException::class)
    fun getInstance(context: Context, logger: ACDCEventLogger): LinkedAppManager =
        synchronized(instanceCreationLock) {
          // Once the instance exists it is returned as is, and the context and logger passed on
          // later calls are ignored.
          linkedAppManager
              ?: LinkedAppManagerMux(
                      LinkedAppManagerImpl(
                          context = context,
                          bluetoothAdapterProvider = ContextBluetoothAdapterProvider(context),
                          store = ACDCStore.getInstance(context),
                          connectivityIndicator = ConnectivityIndicator(),
                          workDispatcher = Dispatchers.IO,
                          bluetoothDispatcher = Dispatchers.IO,
                          connectionSetupFactory = LinkSetupFactory(),
                          handlerThreadFactory = ::HandlerThread,
                          secureRegistrar = ACDCSecureRegistrarImpl(context),
                          iSockFactory =
                              object : ISocketFactory {
                                // Each call yields a new, unconnected socket.
                                override fun buildSocket(): Socket = Socket()
                              },
                          stateLogger = ACDCStateLogger(),
                          logger = logger,
                          companionAppGating = CompanionAppVersionGating(context),
                      )
                  )
                  .also { linkedAppManager = it }
        }

    /**
     * Enables or disables secure stream.
     *
     * @param secureStream - boolean to enable or disable secure stream
     */
    @JvmStatic
    fun useSecureStream(secureStream: Boolean) {
      // This is a plain write with no lock, and it only sets the flag without touching an instance
      // that already exists.
      secureStreamEnabled = secureStream
    }

    /**
     * Mux.attachFake yields Unit, so this is true whenever getInstance has already run and false
     * before it. It is true even if a fake was already attached and this one was ignored.
     */
    fun attachFake(fakeAcdc: FakeLinkedAppManager): Boolean =
        synchronized(instanceCreationLock) { linkedAppManager?.attachFake(fakeAcdc) != null }

    /**
     * Likewise, this is true once the instance exists, whether or not a fake was attached.
     */
    fun detachFake(): Boolean =
        synchronized(instanceCreationLock) { linkedAppManager?.detachFake() != null }
  }
}
