package com.meta.wearable.dat.camera

import android.content.Context
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.dat.camera.internal.coordinator.intf.EventCoordinator

/**
 * Factory interface for creating [EventCoordinator] instances.
 *
 * - *XMSEventCoordinatorFactory*: Creates a [com.meta.wearable.dat.camera.internal.XMSEventCoordinator]
 *   for a linked glasses device.
 */
internal interface EventCoordinatorFactory {
  /**
   * Create an [EventCoordinator] for the given Android context and linked device.
   *
   * @param context Android [Context] used for SDK initialization and resource access.
   * @param device The [LinkedDevice] representing the connected Meta Glasses.
   * @return A new [EventCoordinator].
   */
  fun create(context: Context, device: LinkedDevice): EventCoordinator
}
