/*
 * Asks a linked wearable for its granted permissions over a datax channel and turns the reply into
 * a per-permission result for a suspending caller. checkPermission registers a one-shot listener
 * in a shared pending list, makes sure a channel is open, installs handlers and sends an empty
 * GET_PERMISSIONS message. Channel replies, errors and closure go through pendingDispatcher, which
 * empties the pending list and forwards the event to every waiting listener, so overlapping calls
 * are answered by one reply. stop closes and forgets the channel, and the next checkPermission
 * opens a fresh one.
 */
package com.meta.wearable.dat.core.internal.permissions

import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.LocalChannel
import com.facebook.wearable.datax.ProtocolException
import com.facebook.wearable.datax.TypedBuffer
import com.facebook.wearable.datax.util.ByteBufferInputStream
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKCheckPermissionEvent
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKGetPermissionsEvent
import com.meta.wearable.dat.core.internal.device.DeviceManager
import com.meta.wearable.dat.core.types.DatResult
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionError
import com.meta.wearable.dat.core.types.PermissionStatus
import com.meta.wearable.remotepermissions.MessageType
import com.meta.wearable.remotepermissions.PermissionsList
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class PermissionsSession(
    private val deviceManager: DeviceManager,
    private val linkedDevice: LinkedDevice
) {
  /**
   * Opened in init and reopened by checkPermission when null or closed; outside init it is read
   * and written only under synchronized(this).
   */
  private var localChannel: LocalChannel? = null

  /** Listeners of requests still waiting for a reply; each is notified once and then dropped. */
  private val pendingListeners = mutableListOf<PermissionsEventListener>()

  /**
   * The one listener given to every channel handler; it fans a single event out to all requests
   * waiting at that moment.
   */
  private val pendingDispatcher =
      object : PermissionsEventListener {
        override fun onPermissionsReceived(permissions: List<Permission>) {
          takePendingListeners().forEach { it.onPermissionsReceived(permissions) }
        }

        override fun onPermissionsError(error: PermissionError, errorMessage: String?) {
          takePendingListeners().forEach { it.onPermissionsError(error, errorMessage) }
        }
      }

  /**
   * Copies and clears the list under its lock, so listeners are called outside the lock, and a
   * listener added after the snapshot waits for the next event rather than receiving this one.
   */
  private fun takePendingListeners(): List<PermissionsEventListener> =
      synchronized(pendingListeners) { pendingListeners.toList().also { pendingListeners.clear() } }

  init {
    BLog.d(TAG, "Creating permissions session")
    localChannel = createLocalChannel()
  }

  private fun createLocalChannel(): LocalChannel {
    BLog.d(TAG, "Creating new local channel for $linkedDevice")
    return linkedDevice.connection.openChannel(PERMISSIONS_ENDPOINT)
  }

  /**
   * Fails every waiting request with CONNECTION_ERROR and no message.
   */
  private fun handleLocalChannelClosed() {
    BLog.i(TAG, "onClosed: Channel closed")
    pendingDispatcher.onPermissionsError(PermissionError.CONNECTION_ERROR)
  }

  /**
   * The protocol error details are only logged; listeners see just CONNECTION_ERROR.
   */
  private fun handleLocalChannelError(
      listener: PermissionsEventListener,
      error: ProtocolException
  ) {
    BLog.e(TAG, "onError: Received error ${error.error}, ${error.message}")
    listener.onPermissionsError(PermissionError.CONNECTION_ERROR)
  }

  /**
   * Buffers of any other type are ignored and leave waiting requests pending; a PERMISSIONS_LIST
   * buffer with null bytes fails them with INTERNAL_ERROR.
   */
  private fun handleLocalChannelReceived(
      listener: PermissionsEventListener,
      buffer: TypedBuffer
  ) {
    if (buffer.type == MessageType.PERMISSIONS_LIST.value) {
      buffer.bytes?.let { bytes ->
        val permissionList = PermissionsList.parseFrom(ByteBufferInputStream(bytes))

        BLog.i(TAG, "onReceived: Received ${permissionList.permissionsList.size} permissions")

        // Example: reply entries A granted with a matching Permission, B granted but with no
        // Permission whose androidPermissionName matches, C denied; only A's Permission is
        // returned.
        val permissions =
            permissionList.permissionsList
                .filter { it.userGranted }
                .mapNotNull { permission ->
                  Permission.entries.find { it.androidPermissionName == permission.permissionName }
                }
        // Analytics get every entry, granted or not, as name to "true" or "false"; if a name
        // repeats, the last entry wins.
        val permissionMap =
            permissionList.permissionsList.associate {
              it.permissionName to it.userGranted.toString()
            }
        val firmwareVersion = this.deviceManager.getDeviceMetadata(linkedDevice)?.firmwareInfo
        WearablesSDKGetPermissionsEvent(Analytics)
            .setPermissions(permissionMap)
            .setSuccess(true)
            .setDeviceSocBuildVersion(firmwareVersion)
            .log()

        BLog.i(TAG, "onReceived: Returning $permissions")
        listener.onPermissionsReceived(permissions)
      }
            ?: run {
              BLog.e(TAG, "onReceived: Received null bytes")
              listener.onPermissionsError(PermissionError.INTERNAL_ERROR)
            }
    }
  }

  /**
   * Resumes with Granted when the reply's granted list contains the permission and Denied
   * otherwise, or with a failure on a channel error, closure, null payload, or a link state other
   * than LOW, MEDIUM or HIGH.
   */
  suspend fun checkPermission(permission: Permission) =
      suspendCoroutine<DatResult<PermissionStatus, PermissionError>> { continuation ->
        when (linkedDevice.state) {
          LinkState.LOW,
          LinkState.MEDIUM,
          LinkState.HIGH -> {
            BLog.i(TAG, "Requesting permissions for: $linkedDevice")
            // The continuation resumes once: a later reply or error on the channel is only logged.
            val answered = AtomicBoolean(false)
            val eventListener =
                object : PermissionsEventListener {
                  override fun onPermissionsReceived(permissions: List<Permission>) {
                    if (answered.getAndSet(true)) return
                    BLog.i(
                        TAG,
                        "Received permissions: $permissions for device: ${linkedDevice.toString()}")
                    val hasPermission = permissions.contains(permission)
                    val result =
                        when (hasPermission) {
                          true -> PermissionStatus.Granted
                          else -> PermissionStatus.Denied
                        }
                    val firmwareVersion =
                        this@PermissionsSession.deviceManager
                            .getDeviceMetadata(linkedDevice)
                            ?.firmwareInfo
                    WearablesSDKCheckPermissionEvent(Analytics)
                        .setPermission(permission.androidPermissionName)
                        .setHasPermission(hasPermission)
                        .setSuccess(true)
                        .setDeviceSocBuildVersion(firmwareVersion)
                        .log()
                    continuation.resume(DatResult.success(result))
                  }

                  override fun onPermissionsError(
                      error: PermissionError,
                      errorMessage: String?
                  ) {
                    BLog.e(TAG, "Error requesting permissions: $error")
                    if (answered.getAndSet(true)) return
                    val firmwareVersion =
                        this@PermissionsSession.deviceManager
                            .getDeviceMetadata(linkedDevice)
                            ?.firmwareInfo
                    WearablesSDKCheckPermissionEvent(Analytics)
                        .setPermission(permission.androidPermissionName)
                        .setHasPermission(false)
                        .setSuccess(false)
                        .setError(errorMessage)
                        .setDeviceSocBuildVersion(firmwareVersion)
                        .log()
                    continuation.resume(DatResult.failure(error))
                  }
                }

            // Locking on the session keeps reopen, registration, handler setup and send from
            // interleaving with another call or with stop; registering before sending means a
            // reply cannot arrive ahead of its listener.
            synchronized(this) {
              // True when the field is null, as after stop, or the channel reports itself closed.
              if (localChannel?.closed != false) {
                localChannel = createLocalChannel()
              }
              synchronized(pendingListeners) { pendingListeners.add(eventListener) }

              // Handlers dispatch to every request still waiting, so overlapping calls all get an
              // answer.
              localChannel?.setOnReceived { buffer -> handleLocalChannelReceived(pendingDispatcher, buffer) }
              localChannel?.setOnError { error -> handleLocalChannelError(pendingDispatcher, error) }
              localChannel?.setOnClosed { handleLocalChannelClosed() }
              localChannel!!.send(
                  TypedBuffer(MessageType.GET_PERMISSIONS.value, ByteBuffer.allocateDirect(0)))
            }
          }
          else -> {
            // No message is sent and no listener is registered, so the call resumes at once.
            continuation.resume(DatResult.failure(PermissionError.NO_DEVICE_WITH_CONNECTION))
          }
        }
      }

  /**
   * Only REMOVED counts as invalid; a link in any other state, including those checkPermission
   * rejects, still reports valid.
   */
  fun isSessionInvalid(): Boolean {
    return linkedDevice.state == LinkState.REMOVED
  }

  /**
   * stop itself notifies no waiting request; they hear of it only through the onClosed handler if
   * the channel invokes it. Clearing the field makes the next checkPermission open a new channel.
   */
  fun stop() {
    BLog.d(TAG, "Stopping permissions session")
    synchronized(this) {
      localChannel?.close()
      localChannel = null
    }
  }

  private companion object {
    private const val TAG = "DAT:CORE:PermissionsSession"

    /**
     * Endpoint id passed to openChannel for every channel this session opens.
     */
    private const val PERMISSIONS_ENDPOINT = 2552
  }
}
