/*
 * Answers peer build-info requests on a datax service channel. onReceived routes each buffer by
 * its type. A GET_INFO request gets a DEVICE_INFO reply holding a serialized DeviceInfo, whose SoC
 * build number is the constructor's socBuildNumber wrapped in the PeerBuildInfoUtils prefix and
 * suffix. Any other type gets Error.UnknownType and a failed HANDLE_MESSAGE analytics log. Connect
 * and disconnect only log, and no per-channel state is kept.
 */
package com.meta.wearable.dat.mockdevice.internal.services

import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.Error
import com.facebook.wearable.datax.RemoteChannel
import com.facebook.wearable.datax.Service
import com.facebook.wearable.datax.TypedBuffer
import com.meta.peerbuildinfo.DeviceInfo
import com.meta.peerbuildinfo.PeerBuildInfoMessageType
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockServiceEventType

/**
 * A mock implementation of peer build info service. It replies with a valid device info.
 */
internal class PeerBuildInfoService(
    private val socBuildNumber: String = ""
) : Service(100) {

  override fun onConnected(channel: RemoteChannel) {
    BLog.d(TAG, "New connection. Channel id=${channel.id}")
    log(true, WearablesSDKMockServiceEventType.SERVICE_CONNECT)
  }

  override fun onDisconnected(channel: RemoteChannel) {
    BLog.d(TAG, "Channel disconnected. Channel id=${channel.id}")
    log(true, WearablesSDKMockServiceEventType.SERVICE_DISCONNECT)
  }

  override fun onReceived(channel: RemoteChannel, buffer: TypedBuffer) {
    handleMessage(channel, buffer)
  }

  /** Handle different message types based on their payload type. */
  private fun handleMessage(channel: RemoteChannel, data: TypedBuffer) {
    // The raw buffer type is compared with the enum's numeric value.
    when (data.type) {
      PeerBuildInfoMessageType.GET_INFO.value -> {
        BLog.d(TAG, "Received GET_INFO request")
        handleGetBuildInfo(channel)
      }
      else -> {
        BLog.d(TAG, "Unsupported message type: ${data.type}")
        // The sender gets an explicit error reply rather than no answer.
        channel.send(Error.UnknownType)
        log(false, WearablesSDKMockServiceEventType.HANDLE_MESSAGE, "Unsupported message type: ${data.type}")
      }
    }
  }

  /**
   * Sends the DEVICE_INFO message with the maximum build version so that the mocked device is
   * always compatible.
   */
  private fun handleGetBuildInfo(channel: RemoteChannel) {
    BLog.d(TAG, "Handling GET_INFO request")
    BLog.d(TAG, "Sending a SoCBuildInfo with the maximum build Version to make mockdevice always compatible")
    // With the default empty socBuildNumber, the prefix is followed directly by the suffix. With
    // "42", the result is prefix + "42" + suffix.
    val socBuildNumberDefault =
        "${PeerBuildInfoUtils.MOCK_SOC_BUILD_NUMBER_PREFIX}${socBuildNumber}${PeerBuildInfoUtils.MOCK_SOC_BUILD_NUMBER_SUFFIX}"

    // Only the SoC build number field is set on DeviceInfo.
    val deviceInfo = DeviceInfo.newBuilder().setSocBuildNumber(socBuildNumberDefault).build()
    val serializedDeviceInfo = deviceInfo.toByteArray()
    // The reply is typed DEVICE_INFO so the peer can tell it apart from the request, and the
    // serialized bytes are passed as a fresh copy.
    channel.send(
        TypedBuffer(
            PeerBuildInfoMessageType.DEVICE_INFO.value, serializedDeviceInfo.copyOf()))
    BLog.d(TAG, "Sent deviceInfo")
  }

  companion object {
    private const val TAG = "PeerBuildInfoMockService"
  }
}
