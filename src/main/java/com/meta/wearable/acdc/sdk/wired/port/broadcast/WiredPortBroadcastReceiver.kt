/*
 * Listens for port-changed broadcasts on its own handler thread and publishes each reported port,
 * paired with the local host address, into the WiredPortProvider flow for the device type in the
 * broadcast. register must be called before any broadcast arrives, and unregister tears down the
 * receiver, thread and handler under the same lock.
 */
package com.meta.wearable.acdc.sdk.wired.port.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.HandlerThread
import androidx.core.content.ContextCompat
import com.meta.wearable.acdc.sdk.api.DeviceTypeRegistry
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.wired.port.WiredPortProvider
import java.net.InetAddress
import kotlin.Pair

class WiredPortBroadcastReceiver(
    private val context: Context,
    private val handlerThreadFactory: (String) -> HandlerThread,
) : BroadcastReceiver() {
  private var updateHandlerThread: HandlerThread? = null
  private var updateHandler: Handler? = null
  private val lock: Any = Any()

  override fun onReceive(c: Context?, intent: Intent?) {
    ACDCLog.i(TAG, "Received broadcast, intent=$intent")
    if (intent == null) {
      return
    }
    // A missing port extra yields -1, so the broadcast is dropped by the check below.
    val port = intent.getIntExtra(PORT_EXTRA, -1)
    // When the device-type extra is absent, device code 3 is used.
    val deviceCode = intent.getIntExtra(DEVICE_CODE_EXTRA, 3)
    ACDCLog.i(TAG, "Received broadcast with port=$port device_type=$deviceCode")
    if (port < 0) {
      return
    }
    val deviceType = DeviceTypeRegistry.fromDeviceCode(deviceCode)
    // The address is always the local host, and each new pair replaces the previous flow value.
    WiredPortProvider.getAddressPortFlow(deviceType).value =
        Pair(InetAddress.getLocalHost(), port)
  }

  fun register() {
    synchronized(lock) {
      ACDCLog.i(TAG, "Registering WiredPortBroadcastReceiver")
      updateHandlerThread = handlerThreadFactory(TAG)
      val handlerThread = checkNotNull(updateHandlerThread)
      // The factory may return a thread that has already started, and starting it twice would
      // throw.
      if (!handlerThread.isAlive) {
        handlerThread.start()
      }
      updateHandler = Handler(handlerThread.looper)
      val filter = IntentFilter()
      filter.addAction(PORT_CHANGED_ACTION)
      // The receiver is exported with no permission, and onReceive runs on the handler thread's
      // looper.
      ContextCompat.registerReceiver(
          context,
          this,
          filter,
          /* broadcastPermission= */ null,
          checkNotNull(updateHandler),
          ContextCompat.RECEIVER_EXPORTED,
      )
    }
  }

  fun unregister() {
    synchronized(lock) {
      try {
        // If this throws IllegalArgumentException, the thread and handler cleanup below is skipped
        // and only a log entry is written.
        context.unregisterReceiver(this)
        updateHandlerThread?.interrupt()
        updateHandlerThread = null
        updateHandler?.removeCallbacksAndMessages(null)
        // Quitting the looper is what ends the HandlerThread's loop.
        updateHandler?.looper?.quit()
        updateHandler = null
      } catch (e: IllegalArgumentException) {
        ACDCLog.e(TAG, "Broadcast receiver failed to unregister", e)
      }
    }
  }

  companion object {
    private const val DEVICE_CODE_EXTRA = "device-type"
    private const val PORT_CHANGED_ACTION = "com.meta.wearable.acdc.sdk.port_changed_action"
    private const val PORT_EXTRA = "port"
    private const val TAG = "WiredPortBroadcastReceiver"
  }
}
