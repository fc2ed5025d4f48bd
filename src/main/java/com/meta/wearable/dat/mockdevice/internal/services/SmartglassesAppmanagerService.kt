/*
 * Mocks an app-manager service. Each buffer's type number is mapped to CompanionDeviceMessageType
 * and routed to the init, start or stop handler, each of which parses a protobuf request and
 * answers on the same channel. Init always replies SNAPP_SUCCESS and, when the DEVICE_STATE
 * subscription is present, follows with a state message built by DeviceStateHelpers. Start and
 * stop accept only the two streaming app ids and otherwise reply SNAPP_UNSUPPORTED_APP and log a
 * failed event. No state is kept between messages, and connect and disconnect only log.
 */
package com.meta.wearable.dat.mockdevice.internal.services

import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.Error
import com.facebook.wearable.datax.RemoteChannel
import com.facebook.wearable.datax.Service
import com.facebook.wearable.datax.TypedBuffer
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockServiceEventType
import com.lorletix.snappmanager.CompanionDeviceAppIDOuterClass.CompanionDeviceAppID
import com.lorletix.snappmanager.CompanionDeviceAppLifecycle.CompanionDeviceStartApp
import com.lorletix.snappmanager.CompanionDeviceAppLifecycle.CompanionDeviceStartAppResponse
import com.lorletix.snappmanager.CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode
import com.lorletix.snappmanager.CompanionDeviceInitOuterClass.CompanionDeviceInit
import com.lorletix.snappmanager.CompanionDeviceInitOuterClass.CompanionDeviceInitResponse
import com.lorletix.snappmanager.CompanionDeviceInitOuterClass.CompanionDeviceSubscriptions
import com.lorletix.snappmanager.CompanionDeviceMessageTypeOuterClass.CompanionDeviceMessageType

class SmartglassesAppmanagerService : Service(28) {

  private fun handleMessage(channel: RemoteChannel, buffer: TypedBuffer) {
    // forNumber gives null for numbers that are not in the enum, so such buffers reach the else
    // branch and are logged as type=null.
    val type = CompanionDeviceMessageType.forNumber(buffer.type)
    BLog.d(TAG, "Received message with type=$type")
    when (type) {
      CompanionDeviceMessageType.RECV_INIT_CHANNEL -> handleInitChannel(channel, buffer)
      CompanionDeviceMessageType.RECV_START_SNAPP -> handleStartSnapp(channel, buffer)
      CompanionDeviceMessageType.RECV_STOP_SNAPP -> handleStopSnapp(channel, buffer)
      else -> {
        BLog.d(TAG, "Unsupported message type=$type")
        // Unsupported types get an UnknownType error reply plus a failed analytics event.
        channel.send(Error.UnknownType)
        log(
            false,
            WearablesSDKMockServiceEventType.HANDLE_MESSAGE,
            "Unsupported message type=$type")
      }
    }
  }

  private fun handleInitChannel(channel: RemoteChannel, buffer: TypedBuffer) {
    val initMessage = CompanionDeviceInit.parseFrom(buffer.bytes)
    BLog.d(TAG, "Init channel with subscriptions: ${initMessage.subscriptionsList}")

    // The init response is sent before any device state, so on this channel the reply always comes
    // first.
    val response =
        CompanionDeviceInitResponse.newBuilder()
            .setErrorCode(CompanionDeviceErrorCode.SNAPP_SUCCESS)
            .build()

    // Send response
    channel.send(
        TypedBuffer(
            CompanionDeviceMessageType.RESP_INIT_CHANNEL.number, response.toByteArray()))
    BLog.d(TAG, "Channel initialized successfully")

    // Send initial device state if subscribed
    if (initMessage.subscriptionsList.contains(CompanionDeviceSubscriptions.DEVICE_STATE)) {
      // A fresh state is built on each init, with its contents coming from DeviceStateHelpers.
      val fakeState = DeviceStateHelpers.fakeDeviceState()
      channel.send(
          TypedBuffer(
              CompanionDeviceMessageType.SEND_STATE_DEVICE_STATE_START.number,
              fakeState.toByteArray()))
      BLog.d(TAG, "Sent fake device state")
    }
  }

  private fun handleStartSnapp(channel: RemoteChannel, buffer: TypedBuffer) {
    val startApp = CompanionDeviceStartApp.parseFrom(buffer.bytes)
    BLog.d(TAG, "Start SNAPP request for appID=${startApp.appID}")

    // For example, STREAMING_SDK gets SNAPP_SUCCESS, while any other id, including ones unknown to
    // the enum, gets SNAPP_UNSUPPORTED_APP.
    when (startApp.appID) {
      CompanionDeviceAppID.STREAMING_SDK,
      CompanionDeviceAppID.WARP_STREAMING_SDK -> {
        val response =
            CompanionDeviceStartAppResponse.newBuilder()
                .setErrorCode(CompanionDeviceErrorCode.SNAPP_SUCCESS)
                .build()
        channel.send(
            TypedBuffer(
                CompanionDeviceMessageType.RESP_START_SNAPP.number, response.toByteArray()))
        BLog.d(TAG, "StreamingSDK started successfully")
      }
      else -> {
        BLog.d(TAG, "Unsupported appID=${startApp.appID}")
        val response =
            CompanionDeviceStartAppResponse.newBuilder()
                .setErrorCode(CompanionDeviceErrorCode.SNAPP_UNSUPPORTED_APP)
                .build()
        // The rejection still uses the RESP_START_SNAPP type, so the requester gets an answer
        // either way; only this branch records analytics.
        channel.send(
            TypedBuffer(
                CompanionDeviceMessageType.RESP_START_SNAPP.number, response.toByteArray()))

        log(
            false,
            WearablesSDKMockServiceEventType.HANDLE_MESSAGE,
            "Unsupported appID=${startApp.appID}")
      }
    }
  }

  private fun handleStopSnapp(channel: RemoteChannel, buffer: TypedBuffer) {
    val stopApp = CompanionDeviceStartApp.parseFrom(buffer.bytes)
    BLog.d(TAG, "Stop SNAPP request for appID=${stopApp.appID}")

    // Both streaming app ids are accepted for stop; every other id gets SNAPP_UNSUPPORTED_APP.
    when (stopApp.appID) {
      CompanionDeviceAppID.STREAMING_SDK,
      CompanionDeviceAppID.WARP_STREAMING_SDK -> {
        val response =
            CompanionDeviceStartAppResponse.newBuilder()
                .setErrorCode(CompanionDeviceErrorCode.SNAPP_SUCCESS)
                .build()
        channel.send(
            TypedBuffer(
                CompanionDeviceMessageType.RESP_STOP_SNAPP.number, response.toByteArray()))
        BLog.d(TAG, "StreamingSDK started successfully")
      }
      else -> {
        BLog.d(TAG, "Unsupported appID=${stopApp.appID}")
        val response =
            CompanionDeviceStartAppResponse.newBuilder()
                .setErrorCode(CompanionDeviceErrorCode.SNAPP_UNSUPPORTED_APP)
                .build()
        // The reply type is RESP_STOP_SNAPP whether the app id is accepted or rejected, and only
        // the error code tells them apart.
        channel.send(
            TypedBuffer(
                CompanionDeviceMessageType.RESP_STOP_SNAPP.number, response.toByteArray()))

        log(
            false,
            WearablesSDKMockServiceEventType.HANDLE_MESSAGE,
            "Unsupported appID=${stopApp.appID}")
      }
    }
  }

  /**
   * No per-channel state is kept, so several channels are served independently and in the same
   * way.
   */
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

  private companion object {
    private const val TAG = "SGAppmanagerMockService"
  }
}
