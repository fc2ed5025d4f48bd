/*
 * Contract for a Wi-Fi link whose connect call completes asynchronously with a socket, link type
 * and address. deviceFailure takes a Throwable, and dumpEvents writes to a PrintWriter.
 */
package com.facebook.wearable.connectivity.wifi.api

import com.facebook.wearable.companion.connectivity.interfaces.data.wifi.WifiOverrideConfiguration
import com.facebook.wearable.datax.Connection
import java.io.PrintWriter
import java.util.concurrent.CompletableFuture

internal interface WifiConnection {
    fun connect(
        connection: Connection,
        sessionID: String,
        tag: String,
        wifiOverrideConfiguration: WifiOverrideConfiguration,
    ): CompletableFuture<SocketWithWifiType>

    fun disconnect()

    fun quit()

    fun deviceFailure(error: Throwable)

    fun dumpEvents(writer: PrintWriter)
}
