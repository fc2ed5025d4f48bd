package com.meta.wearable.dat.camera.internal.corekit

import android.util.Log
import androidx.annotation.VisibleForTesting
import com.facebook.wearable.mediastream.sessionx.services.connection.context.ContextProviderHolder
import com.facebook.wearable.mediastream.sessionx.services.connection.intf.IConnectionServiceListener
import com.facebook.wearable.mediastream.sessionx.services.connection.intf.IMediaStreamSessionService
import com.facebook.wearable.mediastream.sessionx.session.intf.ISessionLifecycleCallback
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.dat.camera.internal.StreamSettings

/**
 * Class that manages the device connection for MediaStream.
 *
 * This class is responsible for:
 * 1. Creating and managing a LinkLease
 * 2. Monitoring device connection state
 * 3. Notifying the streaming layer of the connection and transport when the device is ready
 */
internal class CoreKitConnection(
    private val connectionServiceListener: IConnectionServiceListener,
    private val deviceProvider: CoreKitDeviceProvider
) : IMediaStreamSessionService {
  companion object {
    private const val TAG = "XMS:CoreKitConnection"

    /**
     * The arbitrary value to use for the purpose of delivering connection requests to XMS.
     *
     * This value should be treated as opaque and does not correspond to any semantic mapping, such
     * as network type or connection parameters.
     */
    private const val LEASE_ATTRIBUTION = 1

    /**
     * These are the result codes handed to the lifecycle callback and to onConnectionClosed.
     */
    private const val SUCCESS = 0
    private const val FAILURE = 1
  }

  // Device connection state tracking
  @VisibleForTesting
  var deviceConnected = false
    set(value) {
      // Notify the listener when a previously connected device goes away
      if (field && !value) {
        // A device with no connection yields no close notification, yet the flag is still cleared
        // below.
        deviceProvider.device?.connection?.let {
          connectionServiceListener.onConnectionClosed(it, SUCCESS)
        }
      }
      // Assigned after the notification, so the close event fires once per
      // connected-to-disconnected transition and setting false twice does not repeat it.
      field = value
    }

  // Subscription objects for cleanup
  @VisibleForTesting var linkLease: Subscription? = null
  @VisibleForTesting var stateMonitor: Subscription? = null

  override fun prepare(sessionLifecycleCallback: ISessionLifecycleCallback) {
    prepareDeviceConnection(sessionLifecycleCallback)
  }

  override fun start(sessionLifecycleCallback: ISessionLifecycleCallback) {
    // Start and pause need no work here, because the link is set up in prepare and torn down in
    // stop.
    sessionLifecycleCallback.onComplete(SUCCESS)
  }

  override fun stop(sessionLifecycleCallback: ISessionLifecycleCallback) {
    stopDeviceConnection(sessionLifecycleCallback)
  }

  override fun pause(sessionLifecycleCallback: ISessionLifecycleCallback) {
    sessionLifecycleCallback.onComplete(SUCCESS)
  }

  /** Set up the device connection using LinkLease. */
  private fun prepareDeviceConnection(sessionLifecycleCallback: ISessionLifecycleCallback) {
    Log.d(TAG, "prepareDeviceConnection")

    // Get context from provider
    val context = ContextProviderHolder.getContextProvider()?.getContext()
    // Without a context or a device no lease is taken, and prepare reports failure at once.
    if (context == null) {
      Log.e(TAG, "Context is null")
      sessionLifecycleCallback.onComplete(FAILURE)
      return
    }

    // Get device
    val device = deviceProvider.device
    if (device == null) {
      Log.e(TAG, "Device is null")
      sessionLifecycleCallback.onComplete(FAILURE)
      return
    }

    handleLinkLease(device, sessionLifecycleCallback)
  }

  /** Perform device lease and state monitoring. */
  private fun handleLinkLease(
      device: LinkedDevice,
      sessionLifecycleCallback: ISessionLifecycleCallback
  ) {
    // Lease a connection with the high state when Wi-Fi is forced, medium otherwise
    val targetState: Int =
        when (StreamSettings.forceWifi) {
          // The forced Wi-Fi setting asks for the highest link state, and the medium state is
          // requested otherwise.
          true -> 2
          false -> 1
        }

    Log.d(TAG, "handleLinkLease with targetState: $targetState")
    // The lease and the monitor are kept so that stop can dispose them. A second prepare
    // overwrites both fields without disposing the earlier ones.
    linkLease =
        device.createLinkLease(targetState, LEASE_ATTRIBUTION) { linkStateChanged ->
          Log.d(TAG, "createLinkLease $targetState: linkStateChanged: $linkStateChanged")
        }

    // Monitor device state
    stateMonitor =
        device.monitorState { linkState, linkStateChangeReason ->
          Log.d(
              TAG,
              "monitorState: stateChanged: $linkState for reason $linkStateChangeReason",
          )
          // The when expression covers every listed LinkState, so a newly added state will not
          // compile here until it is handled.
          when (linkState) {
            // treat all of these states as disconnected
            LinkState.DISCONNECTED,
            LinkState.CONNECTING,
            LinkState.CONNECTING_UNSURE,
            LinkState.REMOVED -> {
              // The guard keeps the setter, and therefore the close notification, from running
              // when the device was not connected.
              if (deviceConnected) {
                deviceConnected = false
              }
            }
            // Link is usable at one of the transport levels
            LinkState.LOW,
            LinkState.MEDIUM,
            LinkState.HIGH -> {
              // This runs on every ready state report. Connection opened and onComplete(SUCCESS)
              // are sent only when the device was not already connected; the transport is re-sent.
              handleReady(device, sessionLifecycleCallback, linkState)
            }
          }
        }
  }

  /**
   * Handle the device being ready for communication. Notify the listener of the opened connection
   * and of the transport matching the link state.
   */
  private fun handleReady(
      device: LinkedDevice,
      sessionLifecycleCallback: ISessionLifecycleCallback,
      linkState: LinkState
  ) {
    Log.d(TAG, "deviceLinkStateMonitor: Successfully obtained device connection")
    val wasConnected = deviceConnected
    deviceConnected = true

    // Notify the connection service that we've opened a connection
    if (!wasConnected) connectionServiceListener.onConnectionOpened(device.connection)

    // Get the appropriate transport from the link state
    val linkTransport =
        when (linkState) {
          // Transport codes match the lease levels: HIGH gives 2, MEDIUM gives 1 and LOW gives 0.
          LinkState.HIGH -> 2
          LinkState.MEDIUM -> 1 // BTC
          LinkState.LOW -> 0
          else -> {
            // This branch is unreachable from the current monitor, which only calls this method
            // with LOW, MEDIUM or HIGH.
            Log.w(TAG, "Unexpected link state: $linkState, defaulting to BTC")
            1
          }
        }
    // Notify the streaming layer of the established link transport
    Log.d(TAG, "Notifying streaming layer of $linkTransport transport for link state: $linkState")
    connectionServiceListener.onLinkTransportSwitched(linkTransport)

    // Signal that preparation is complete
    if (!wasConnected) sessionLifecycleCallback.onComplete(SUCCESS)
  }

  /** Stop a device connection and clean up resources. */
  private fun stopDeviceConnection(sessionLifecycleCallback: ISessionLifecycleCallback) {
    Log.d(TAG, "stopDeviceConnection")

    // Dispose state monitor if it exists
    stateMonitor?.dispose()
    // Monitoring is disposed before the lease is released, so the teardown itself should not
    // produce a disconnected report.
    stateMonitor = null

    // Dispose link lease if it exists
    linkLease?.dispose()
    linkLease = null

    // Get device and notify connection closed
    val device = deviceProvider.device
    // The close is notified directly here only when the device was not connected; otherwise the
    // deviceConnected setter sends onConnectionClosed once.
    if (!deviceConnected) device?.connection?.let { connectionServiceListener.onConnectionClosed(it, SUCCESS) }

    deviceConnected = false
    sessionLifecycleCallback.onComplete(SUCCESS)
  }
}
