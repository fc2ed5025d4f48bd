/*
 * Answers remote permission queries with a fixed list of names. A GET_PERMISSIONS request gets a
 * PERMISSIONS_LIST reply: every STANDARD_PERMISSIONS entry is marked granted, and each
 * DANGEROUS_PERMISSIONS entry takes its flag from the isGranted callback. The default callback
 * grants everything. Other types get Error.UnknownType and a failed HANDLE_MESSAGE log, while
 * connect and disconnect only log.
 */
package com.meta.wearable.dat.mockdevice.internal.services

import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.Error
import com.facebook.wearable.datax.RemoteChannel
import com.facebook.wearable.datax.Service
import com.facebook.wearable.datax.TypedBuffer
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockServiceEventType
import com.meta.wearable.remotepermissions.MessageType
import com.meta.wearable.remotepermissions.PermissionEntry
import com.meta.wearable.remotepermissions.PermissionsList

/**
 * isGranted is called once for each dangerous permission on every request. A callback that reads
 * changing state can therefore give different answers on later requests.
 */
internal class PermissionsService(
    private val isGranted: (String) -> Boolean = { true }
) : Service(2552) {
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

  private fun handleMessage(channel: RemoteChannel, data: TypedBuffer) {
    // Only GET_PERMISSIONS is handled, matched on the numeric value of MessageType.
    when (data.type) {
      MessageType.GET_PERMISSIONS.value -> {
        BLog.d(TAG, "Received GET_PERMISSIONS request")
        handleGetPermissions(channel)
      }
      else -> {
        BLog.d(TAG, "Unsupported message type: ${data.type}")
        // Unknown types get an error reply on the same channel, followed by a failed analytics
        // event.
        channel.send(Error.UnknownType)
        log(false, WearablesSDKMockServiceEventType.HANDLE_MESSAGE, "Unsupported message type: ${data.type}")
      }
    }
  }

  companion object {
    private const val TAG = "PermissionsMockService"
    /** Standard permissions that are always reported as granted. */
    internal val STANDARD_PERMISSIONS =
        listOf(
            "android.permission.CONNECTION_BLE",
            "android.permission.CONNECTION_BTC",
            "android.permission.CONNECTION_WIFI",
            "android.permission.AI_ACTIONS",
            "android.permission.MEDIASTREAM",
            "android.permission.CAPTURE",
        )
    /** Permissions subject to the [isGranted] callback. */
    internal val DANGEROUS_PERMISSIONS =
        listOf("android.permission.CAMERA", "android.permission.MICROPHONE")
  }

  // The list holds eight entries in list order: the six standard ones, then camera and microphone.
  // For example, with isGranted = { it != "android.permission.CAMERA" }, camera is reported false
  // and microphone true.
  private fun handleGetPermissions(channel: RemoteChannel) {
    BLog.d(TAG, "Handling GET_PERMISSIONS request")
    val permissionsList =
        PermissionsList.newBuilder()
            .apply {
              STANDARD_PERMISSIONS.forEach { permission ->
                addPermissions(
                    PermissionEntry.newBuilder()
                        .setPermissionName(permission)
                        .setUserGranted(true))
              }
              // This is the only place where isGranted affects the reply.
              DANGEROUS_PERMISSIONS.forEach { permission ->
                addPermissions(
                    PermissionEntry.newBuilder()
                        .setPermissionName(permission)
                        .setUserGranted(isGranted(permission)))
              }
            }
            .build()
    val serializedPermissionsList = permissionsList.toByteArray()
    // The reply is typed PERMISSIONS_LIST and carries a fresh copy of the serialized bytes.
    channel.send(TypedBuffer(MessageType.PERMISSIONS_LIST.value, serializedPermissionsList.copyOf()))
    BLog.d(TAG, "Sent PERMISSIONS_LIST response with ALL_PERMISSIONS")
  }
}
