/*
 * Reads a device's firmware build through one short-lived channel. The channel's receive, error
 * and close handlers all complete one shared deferred, and GET_INFO is sent only once all three
 * are set. The call then waits up to timeoutMs for whichever handler completes the deferred first.
 * Every path that gets past opening the channel closes it in the finally block, and every outcome
 * is returned as a DatResult instead of being thrown.
 */
package com.meta.wearable.dat.core.internal.device

import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.ProtocolException
import com.facebook.wearable.datax.TypedBuffer
import com.meta.peerbuildinfo.DeviceInfo
import com.meta.peerbuildinfo.PeerBuildInfoMessageType
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.dat.core.types.DatResult
import com.meta.wearable.dat.core.types.DeviceIdentifier
import java.nio.ByteBuffer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * Reads a device's firmware build over its link: opens the peer build info service, sends GET_INFO
 * and waits for the DEVICE_INFO reply.
 */
internal class PeerBuildInfoRequester(private val timeoutMs: Long = REQUEST_TIMEOUT_MS) {

  /** The device's SoC build number, or the reason it could not be read. */
  suspend fun requestFirmwareVersion(
      linkedDevice: LinkedDevice,
      deviceIdentifier: DeviceIdentifier,
  ): DatResult<String?, PeerBuildInfoRequestError> {
    // The first handler to complete this deferred decides the result. Later complete calls return
    // false and change nothing, so a close that follows a reply cannot overwrite the reply.
    val reply = CompletableDeferred<DatResult<String?, PeerBuildInfoRequestError>>()
    val channel =
        try {
          // If opening fails, the method returns CHANNEL_ERROR before any handler exists, and
          // there is no channel to close.
          linkedDevice.connection.openChannel(PEER_BUILD_INFO_SERVICE)
        } catch (e: ProtocolException) {
          return DatResult.failure(PeerBuildInfoRequestError.CHANNEL_ERROR, e)
        }
    return try {
      // All three handlers are in place before GET_INFO is sent, so an answer that arrives at once
      // still finds them.
      channel.setOnReceived { buffer ->
        // Any other message type is not an answer to GET_INFO and is left aside.
        if (buffer.type == PeerBuildInfoMessageType.DEVICE_INFO.value) {
          reply.complete(
              try {
                // A reply with no bytes is thrown here so that it ends up as INVALID_RESPONSE, the
                // same as bytes that fail to parse.
                val bytes = buffer.bytes ?: throw IllegalStateException("Empty DEVICE_INFO")
                DatResult.success(DeviceInfo.parseFrom(bytes).socBuildNumber)
              } catch (e: Exception) {
                DatResult.failure(PeerBuildInfoRequestError.INVALID_RESPONSE, e)
              })
        }
      }
      channel.setOnError { error ->
        reply.complete(DatResult.failure(PeerBuildInfoRequestError.CHANNEL_ERROR, error))
      }
      // CHANNEL_CLOSED carries no cause, unlike the other failures.
      channel.setOnClosed { reply.complete(DatResult.failure(PeerBuildInfoRequestError.CHANNEL_CLOSED)) }
      BLog.d(TAG, "Requesting device info from $deviceIdentifier")
      // GET_INFO carries no payload, so a zero-length direct buffer is sent.
      channel.send(TypedBuffer(PeerBuildInfoMessageType.GET_INFO.value, ByteBuffer.allocateDirect(0)))
      // After timeoutMs (5000 ms by default) withTimeout throws TimeoutCancellationException,
      // which is caught below and returned as TIMEOUT.
      withTimeout(timeoutMs) { reply.await() }
    } catch (e: TimeoutCancellationException) {
      DatResult.failure(PeerBuildInfoRequestError.TIMEOUT, e)
    } catch (e: ProtocolException) {
      // A ProtocolException thrown while setting handlers or sending counts as a channel failure.
      DatResult.failure(PeerBuildInfoRequestError.CHANNEL_ERROR, e)
    } finally {
      // This runs after a reply, a failure, a timeout or outer cancellation alike.
      channel.close()
    }
  }

  private companion object {
    private const val TAG = "DAT:CORE:PeerBuildInfoRequester"
    private const val PEER_BUILD_INFO_SERVICE = 100
    private const val REQUEST_TIMEOUT_MS = 5_000L
  }
}
