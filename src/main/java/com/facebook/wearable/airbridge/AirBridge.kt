/*
 * Forwards device pairing, connection and link-state events from Kotlin to native code through
 * JNI. Because the JniHell superclass loads the native library when its class initializes, the
 * library is present before nativeCreate runs during construction. Each AirBridgeApi method passes
 * its arguments unchanged to a matching external function.
 */
package com.facebook.wearable.airbridge

class AirBridge private constructor() : JniHell(), AirBridgeApi {
  /**
   * Created once per instance during construction and passed as the first argument to every native
   * call.
   */
  val nativeHandle = nativeCreate()

  private external fun nativeCreate(): Long

  override fun onDevicePaired(deviceUUID: String, deviceStableId: String, deviceType: Int) {
    nativeOnDevicePaired(nativeHandle, deviceUUID, deviceStableId, deviceType)
  }

  override fun onDeviceUnpaired(deviceUUID: String) {
    nativeOnDeviceUnpaired(nativeHandle, deviceUUID)
  }

  override fun onDeviceConnected(deviceUUID: String, connectionHandle: Long) {
    nativeOnDeviceConnected(nativeHandle, deviceUUID, connectionHandle)
  }

  override fun onDeviceDisconnected(deviceUUID: String) {
    nativeOnDeviceDisconnected(nativeHandle, deviceUUID)
  }

  override fun onLinkStateChanged(deviceUUID: String, linkState: Int) {
    nativeOnLinkStateChanged(nativeHandle, deviceUUID, linkState)
  }

  private external fun nativeOnDevicePaired(
      handle: Long,
      deviceUUID: String,
      deviceStableId: String,
      deviceType: Int
  )

  private external fun nativeOnDeviceUnpaired(handle: Long, deviceUUID: String)

  private external fun nativeOnDeviceConnected(
      handle: Long,
      deviceUUID: String,
      connectionHandle: Long
  )

  private external fun nativeOnDeviceDisconnected(handle: Long, deviceUUID: String)

  private external fun nativeOnLinkStateChanged(handle: Long, deviceUUID: String, linkState: Int)

  companion object {
    // This is the only way to get an instance, and each call creates a new native handle.
    fun create(): AirBridge = AirBridge()
  }
}
