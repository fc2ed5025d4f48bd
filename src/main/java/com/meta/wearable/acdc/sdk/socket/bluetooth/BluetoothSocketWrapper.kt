/*
 * Wraps an Android Bluetooth socket behind GenericSocket, creating a fresh socket from the
 * injected factory on each connection attempt. connect() runs connectAttempt() up to three times
 * with growing pauses. Each attempt races the blocking socket connect() against a coroutine that
 * closes the socket after a timeout. The socket from the latest attempt is kept in
 * currentBluetoothSocket, which buildLink() and write() then use, so they only work after
 * connect() has produced a socket. close() sets the disposed flag, which makes later connect()
 * calls fail at once and stops pending retries; it also closes the optional GATT handle.
 */
package com.meta.wearable.acdc.sdk.socket.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothSocket
import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.buildLinkWithBufferedStreams
import com.facebook.wearable.connectivity.security.linksetup.closeSafely
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.ACDCReasonType
import com.meta.wearable.acdc.sdk.api.ACDCResultCode
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.io.IOException
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BluetoothSocketWrapper(
    private val coroutineScope: CoroutineScope,
    private val bluetoothSocketFactory: (session: UUID) -> Result<BluetoothSocket, ACDCReason>,
    val session: UUID,
    private val targetLinkState: LinkState,
    private val gatt: BluetoothGatt? = null,
) : GenericSocket {
  companion object {
    private const val TAG = "BluetoothSocketWrapper"
    /**
     * Base pause in milliseconds before a retry; retry n waits n times this, so 4000 ms and then
     * 8000 ms.
     */
    private const val SOCKET_RETRY_BACKOFF = 4000L
    /**
     * Retries after the first attempt, so connect() makes at most three attempts.
     */
    private const val MAX_RETRIES = 2
    /**
     * Wait before the timeout job closes a socket whose connect() has not returned.
     */
    private const val SOCKET_CONNECT_TIMEOUT_MS = 10_000L
  }

  /**
   * Replaced on every attempt, even one that fails, so it may hold an unconnected or closed
   * socket.
   */
  private var currentBluetoothSocket: BluetoothSocket? = null
  /**
   * Read by connect() before the first attempt and after each backoff, so a close() from elsewhere
   * takes effect at the next check.
   */
  private val disposed = AtomicBoolean()

  private suspend fun connectAttempt(): Result<Unit, ACDCReason> {
    // Close current socket (which may not be connected), if it exists
    currentBluetoothSocket?.closeSafely()
    // Create new socket
    val bluetoothSocketResult = bluetoothSocketFactory(session)
    return bluetoothSocketResult.thenSuspending { bluetoothSocket ->
      currentBluetoothSocket = bluetoothSocket
      val timeoutMillis = SOCKET_CONNECT_TIMEOUT_MS
      // BluetoothSocket.connect() blocks and takes no timeout, so this job closes the socket after
      // the timeout to make it return; it can only fire if coroutineScope runs it on a thread
      // other than the one blocked in connect().
      val timeoutJob = coroutineScope.launch {
        delay(timeoutMillis)
        ACDCLog.d(
            tag = TAG,
            message =
                "[session=$session] Closing socket after $timeoutMillis to time out the connect() call",
        )
        bluetoothSocket.close()
      }
      try {
        bluetoothSocket.connect()
        timeoutJob.cancelAndJoin()
        // A connect() cut short by the timeout's close() that returns without a connection is
        // reported as a timeout, not a success.
        if (!bluetoothSocket.isConnected) {
          ACDCLog.e(
              TAG,
              "[session=$session] Connection timed out after $timeoutMillis milliseconds",
          )
          Result.failure(
              ACDCReason(
                  resultCode = ACDCResultCode.BLUETOOTH_SOCKET_FAILED_TO_CONNECT_DUE_TO_TIMEOUT,
                  resultMessage =
                      "The $targetLinkState socket initial connection timed out after $timeoutMillis milliseconds.",
                  type = ACDCReasonType.UNSURE,
              )
          )
        } else {
          Result.success(Unit)
        }
      } catch (e: IOException) {
        ACDCLog.e(TAG, "[session=$session] Initial connection failed", e)
        Result.failure(
            ACDCReason(
                resultCode = ACDCResultCode.BLUETOOTH_SOCKET_FAILED_TO_CONNECT,
                resultMessage =
                    ("\n" +
                        "                The $targetLinkState socket failed due to an IOException upon initial connection.\n" +
                        "                This is usually normal. This means the connection is not available to the device\n" +
                        "                such as being too far away, offline, or this $targetLinkState is not running on the\n" +
                        "                device: ${e.message}\"))\n" +
                        "                ")
                        .trimIndent(),
                type = ACDCReasonType.UNSURE,
            )
        )
      } finally {
        // Cancels the timer on the exception path too, so a pending timeout cannot close the
        // socket after this attempt has ended; after a success this second cancelAndJoin is a
        // no-op.
        timeoutJob.cancelAndJoin()
      }
    }
  }

  /**
   * Wraps the latest socket's streams and throws IllegalStateException if no attempt has created a
   * socket yet.
   */
  override fun buildLink(
      inputBufferSize: Int,
      outputBufferSize: Int,
  ): IOLink =
      currentBluetoothSocket?.let { bluetoothSocket ->
        bluetoothSocket.buildLinkWithBufferedStreams(inputBufferSize, outputBufferSize)
      } ?: error("bluetooth socket not available!")

  override fun close() {
    // Set before closing, so a connect() waiting in its backoff stops instead of opening a new
    // socket.
    disposed.set(true)
    currentBluetoothSocket?.closeSafely()
    gatt?.close()
  }

  override suspend fun connect(): Result<Unit, ACDCReason> {
    // Once closed, this wrapper refuses every later connect() without creating a socket.
    if (disposed.get()) {
      return Result.failure(
          ACDCReason(
              resultCode = ACDCResultCode.BLUETOOTH_SOCKET_ALREADY_CLOSED,
              resultMessage =
                  ("\n" +
                      "                The $targetLinkState socket failed because it has been closed before a connection\n" +
                      "                attempt. From this point, bluetoothSocket.connect() will not work. This error\n" +
                      "                likely indicates that a bluetooth socket is being held for longer than its\n" +
                      "                intended lifecycle.\n" +
                      "                ")
                      .trimIndent(),
              type = ACDCReasonType.REGRETTABLE_ERROR,
          )
      )
    }
    var res: Result<Unit, ACDCReason> = connectAttempt()
    // Example: the first attempt fails, then a 4000 ms wait; the second fails, then an 8000 ms
    // wait; the third attempt's result is returned, whatever it is.
    for (i in 0..<MAX_RETRIES) {
      if (res.isSuccess()) {
        break
      } else {
        val delay = (i + 1) * SOCKET_RETRY_BACKOFF
        ACDCLog.i(
            TAG,
            "[session=$session] Connection attempt failed. Retrying, attempt=${i + 1}, delay=$delay",
        )
        delay(delay)
        // A close() during the pause ends retrying and returns the previous failure.
        if (disposed.get()) break
        res = connectAttempt()
      }
    }
    return res
  }

  override fun write(bytes: ByteArray) {
    // Does nothing when no socket exists yet; an IOException from the stream propagates to the
    // caller.
    currentBluetoothSocket?.outputStream?.write(bytes)
  }
}
