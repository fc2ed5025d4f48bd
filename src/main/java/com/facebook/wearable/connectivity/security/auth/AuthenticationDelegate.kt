/*
 * Authentication over a datax Connection. registerServices takes the connection, the transmit and
 * receive challenges and a looper for timeouts, and authenticate reports through a success
 * callback with bytes or a failure callback with a Throwable.
 */
package com.facebook.wearable.connectivity.security.auth

import android.os.Looper
import com.facebook.wearable.airshield.security.Hash
import com.facebook.wearable.connectivity.interfaces.ConnectionStateDelegator
import com.facebook.wearable.datax.Connection
import java.io.PrintWriter

interface AuthenticationDelegate {
  fun registerServices(connection: Connection, txChallenge: Hash, rxChallenge: Hash, timeoutLooper: Looper)
  fun authenticate(
      authSuccess: (ByteArray) -> Unit,
      authFailure: (Throwable) -> Unit,
      connectionStateDelegate: ConnectionStateDelegator,
      isOffload: Boolean
  )

  fun dumpEvents(printWriter: PrintWriter)
  fun reset()
}
