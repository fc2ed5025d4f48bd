/*
 * Bridges the connection manager and native code in both directions. Construction registers this
 * object as the manager's listener and then creates the native peer. Listener events go straight
 * to matching native methods. Native code drives prepare, start, pause and stop, and each one
 * hands the manager a one-off callback that returns the error code to native code.
 */
package com.facebook.wearable.mediastream.sessionx.services.connection.jni

import com.facebook.jni.HybridData
import com.facebook.jni.annotations.DoNotStrip
import com.facebook.wearable.datax.Connection
import com.facebook.wearable.mediastream.sessionx.services.connection.ConnectionManager
import com.facebook.wearable.mediastream.sessionx.services.connection.intf.IConnectionServiceListener
import com.facebook.wearable.mediastream.sessionx.session.intf.ISessionLifecycleCallback

class ConnectionServiceHybrid(private val connectionManager: ConnectionManager) :
  IConnectionServiceListener {

  /**
   * Runs before initHybrid because initializers execute in declaration order, so the manager's
   * framework exists before the native peer is created.
   */
  init {
    connectionManager.setConnectionServiceListener(this);
  }

  @DoNotStrip private val mHybridData = initHybrid()

  private external fun initHybrid(): HybridData

  external fun nativeOnConnectionProviderStarted()

  external fun nativeOnConnectionStarted(deviceSerialNumber: String, deviceType: String);

  external fun nativeOnInitialConnectionEstablished(deviceSerialNumber: String, deviceType: String);

  external fun nativeOnConnectionOpened(connection: Connection)

  external fun nativeOnConnectionClosed(connection: Connection, errorCode: Int)

  external fun nativeOnLinkTransportSwitched(transportType: Int)

  /**
   * Completion callbacks for the four lifecycle steps, called from the callback objects built
   * below.
   */
  external fun nativeOnPrepareComplete(errorCode: Int)

  external fun nativeOnStartComplete(errorCode: Int)

  external fun nativeOnPauseComplete(errorCode: Int)

  external fun nativeOnStopComplete(errorCode: Int)

  override fun onConnectionProviderStarted() {
    nativeOnConnectionProviderStarted()
  }

  override fun onConnectionStarted(deviceSerialNumber: String, deviceType: String) {
    nativeOnConnectionStarted(deviceSerialNumber, deviceType)
  }

  override fun onInitialConnectionEstablished(deviceSerialNumber: String, deviceType: String) {
    nativeOnInitialConnectionEstablished(deviceSerialNumber, deviceType)
  }

  override fun onConnectionOpened(connection: Connection) {
    nativeOnConnectionOpened(connection)
  }

  override fun onConnectionClosed(connection: Connection, errorCode: Int) {
    nativeOnConnectionClosed(connection, errorCode)
  }

  override fun onLinkTransportSwitched(transportType: Int) {
    nativeOnLinkTransportSwitched(transportType)
  }

  /**
   * If the manager has no framework yet, the call is dropped and nativeOnPrepareComplete is never
   * invoked.
   */
  fun prepare() {
    connectionManager.prepare(
        object : ISessionLifecycleCallback {
          override fun onComplete(errorCode: Int) {
            nativeOnPrepareComplete(errorCode)
          }
        })
  }

  fun start() {
    connectionManager.start(
        object : ISessionLifecycleCallback {
          override fun onComplete(errorCode: Int) {
            nativeOnStartComplete(errorCode)
          }
        })
  }

  fun pause() {
    connectionManager.pause(
        object : ISessionLifecycleCallback {
          override fun onComplete(errorCode: Int) {
            nativeOnPauseComplete(errorCode)
          }
        })
  }

  fun stop() {
    connectionManager.stop(
      object : ISessionLifecycleCallback {
        override fun onComplete(errorCode: Int) {
          nativeOnStopComplete(errorCode)
        }
    })
  }

  /**
   * Companion initialization runs when the class is first initialized, so the library is loaded
   * before any external method can be called.
   */
  companion object {
    init {
      ConnectionLibraryLoader.loadLibrary()
    }
  }
}
