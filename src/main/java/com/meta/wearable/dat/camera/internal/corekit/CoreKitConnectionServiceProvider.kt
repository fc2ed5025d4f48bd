/*
 * Supplies the media-stream session framework with a CoreKitConnection on each request, binding
 * the framework's connection listener to the device holder given at construction.
 */
package com.meta.wearable.dat.camera.internal.corekit

import com.facebook.wearable.mediastream.sessionx.services.connection.intf.IConnectionServiceListener
import com.facebook.wearable.mediastream.sessionx.services.connection.intf.IMediaStreamSessionService
import com.facebook.wearable.mediastream.sessionx.services.connection.provider.intf.IConnectionServiceProvider
import com.facebook.wearable.mediastream.sessionx.utils.device.DeviceStateTracker

/** Connection service provider specifically for the CoreKit app. */
internal class CoreKitConnectionServiceProvider(private val deviceProvider: CoreKitDeviceProvider) :
    IConnectionServiceProvider {
  override fun getConnectionServiceProvider(
      connectionServiceListener: IConnectionServiceListener,
      deviceStateTracker: DeviceStateTracker
  ): IMediaStreamSessionService {
    // A new connection is made on each call, and all of them share one device provider, whose
    // device is read when the connection prepares, not here.
    return CoreKitConnection(connectionServiceListener, deviceProvider)
  }
}
