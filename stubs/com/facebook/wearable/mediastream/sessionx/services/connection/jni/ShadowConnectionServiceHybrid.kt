// Stand-in for the native part of ConnectionServiceHybrid in connection_jni (the product's native
// library, which can't be had), as a Robolectric shadow: it hands the connection events and the
// lifecycle results on to the native session built with this service (NativeSession).
package com.facebook.wearable.mediastream.sessionx.services.connection.jni

import com.facebook.jni.HybridData
import com.facebook.wearable.datax.Connection
import java.util.Collections
import java.util.WeakHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(ConnectionServiceHybrid::class)
class ShadowConnectionServiceHybrid {
  /** What the native session takes from its connection service. */
  interface Peer {
    fun onConnectionOpened(connection: Connection)

    fun onConnectionClosed(connection: Connection, errorCode: Int)

    fun onLinkTransportSwitched(transportType: Int)

    fun onPrepareComplete(errorCode: Int)

    fun onStopComplete(errorCode: Int)
  }

  @RealObject private lateinit var realObject: ConnectionServiceHybrid

  /** The native session this service was given to; events before it exists are dropped. */
  @Volatile var peer: Peer? = null

  @Implementation
  protected fun initHybrid(): HybridData {
    services[realObject] = this
    return HybridData()
  }

  @Implementation protected fun nativeOnConnectionProviderStarted() = Unit

  @Implementation
  protected fun nativeOnConnectionStarted(deviceSerialNumber: String, deviceType: String) = Unit

  @Implementation
  protected fun nativeOnInitialConnectionEstablished(deviceSerialNumber: String, deviceType: String) =
      Unit

  @Implementation
  protected fun nativeOnConnectionOpened(connection: Connection) {
    peer?.onConnectionOpened(connection)
  }

  @Implementation
  protected fun nativeOnConnectionClosed(connection: Connection, errorCode: Int) {
    peer?.onConnectionClosed(connection, errorCode)
  }

  @Implementation
  protected fun nativeOnLinkTransportSwitched(transportType: Int) {
    peer?.onLinkTransportSwitched(transportType)
  }

  @Implementation
  protected fun nativeOnPrepareComplete(errorCode: Int) {
    peer?.onPrepareComplete(errorCode)
  }

  @Implementation protected fun nativeOnStartComplete(errorCode: Int) = Unit

  @Implementation protected fun nativeOnPauseComplete(errorCode: Int) = Unit

  @Implementation
  protected fun nativeOnStopComplete(errorCode: Int) {
    peer?.onStopComplete(errorCode)
  }

  companion object {
    private val services =
        Collections.synchronizedMap(WeakHashMap<ConnectionServiceHybrid, ShadowConnectionServiceHybrid>())

    fun of(service: ConnectionServiceHybrid): ShadowConnectionServiceHybrid? = services[service]
  }
}
