/*
 * Treats a plain java.net.Socket to a fixed address and port as a GenericSocket. connect runs the
 * blocking connect on the IO dispatcher with a 10-second limit and turns the expected exceptions
 * into ACDCReason failures. buildLink requires a connected socket and wraps its streams in a
 * buffered IOLink tagged with the Wi-Fi type and the host address. close and write act on the
 * socket directly, so connect must succeed before buildLink or write is used.
 */
package com.meta.wearable.acdc.sdk.socket.tcp

import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.buildLinkWithBufferedStreams
import com.facebook.wearable.connectivity.wifi.api.WifiType
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.ACDCReasonType
import com.meta.wearable.acdc.sdk.api.ACDCResultCode
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.socket.GenericSocket
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A TCP [GenericSocket] to a peer address and port: the Wi-Fi Direct peer of a companion-app
 * lease, or the wired port forwarded to localhost.
 */
class TcpSocketWrapper(
    private val socket: Socket,
    private val address: InetAddress,
    private val port: Int,
    private val wifiType: WifiType,
    val session: UUID,
) : GenericSocket {
  override suspend fun connect(): Result<Unit, ACDCReason> =
      withContext(Dispatchers.IO) {
        try {
          // After 10,000 ms without a connection this throws SocketTimeoutException, which is an
          // IOException, so the failure is reported as UNSURE.
          socket.connect(InetSocketAddress(address, port), CONNECT_TIMEOUT_MS)
          // Set only after a successful connect; it turns off Nagle batching, so small frames are
          // sent without delay.
          socket.tcpNoDelay = true
          ACDCLog.i(TAG, "[session=$session] Connected to $address:$port")
          Result.success(Unit)
        } catch (e: IOException) {
          Result.failure(
              ACDCReason(
                  ACDCResultCode.WIFI_DIRECT_SOCKET_FAILED_TO_CONNECT_DUE_TO_IO_EXCEPTION,
                  "The TCP socket to $address:$port failed to connect: ${e.message}",
                  ACDCReasonType.UNSURE,
              )
          )
        } catch (e: IllegalArgumentException) {
          // An IllegalArgumentException, for example from a port outside 0 to 65535, means
          // retrying would not help, so it is reported as a REGRETTABLE_ERROR rather than UNSURE.
          Result.failure(
              ACDCReason(
                  ACDCResultCode.WIFI_DIRECT_SOCKET_FAILED_TO_CONNECT_DUE_TO_ILLEGAL_ARGUMENT_EXCEPTION,
                  "The TCP socket can't connect to $address:$port: ${e.message}",
                  ACDCReasonType.REGRETTABLE_ERROR,
              )
          )
        }
      }

  override fun buildLink(inputBufferSize: Int, outputBufferSize: Int): IOLink {
    // Throws IllegalStateException if connect has not succeeded.
    check(socket.isConnected) { "TCP socket to $address:$port is not connected" }
    return socket.buildLinkWithBufferedStreams(
        wifiType,
        address.hostAddress ?: address.toString(),
        inputBufferSize,
        outputBufferSize,
    )
  }

  override fun close() {
    // Close errors are only logged, so close never throws IOException to its caller.
    try {
      socket.close()
    } catch (e: IOException) {
      ACDCLog.w(TAG, "[session=$session] Closing the TCP socket failed", e)
    }
  }

  override fun write(bytes: ByteArray) {
    // Writes straight to the socket stream, without the buffering that buildLink adds. An
    // IOException here reaches the caller.
    socket.getOutputStream().write(bytes)
  }

  private companion object {
    const val TAG = "TcpSocketWrapper"
    const val CONNECT_TIMEOUT_MS = 10_000
  }
}
