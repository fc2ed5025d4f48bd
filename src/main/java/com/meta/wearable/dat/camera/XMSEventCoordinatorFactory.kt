/*
 * The default EventCoordinatorFactory builds an XMSEventCoordinator from the given context and
 * linked device, and passes nothing else.
 */
package com.meta.wearable.dat.camera

import android.content.Context
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.dat.camera.internal.XMSEventCoordinator
import com.meta.wearable.dat.camera.internal.coordinator.intf.EventCoordinator

/**
 * Default [EventCoordinatorFactory] implementation that creates [XMSEventCoordinator] instances
 * with their default dependencies.
 */
internal class XMSEventCoordinatorFactory : EventCoordinatorFactory {

  override fun create(context: Context, device: LinkedDevice): EventCoordinator {
    // Each call constructs a separate coordinator, and the factory keeps no state between calls.
    return XMSEventCoordinator(
        context,
        device,
    )
  }
}
