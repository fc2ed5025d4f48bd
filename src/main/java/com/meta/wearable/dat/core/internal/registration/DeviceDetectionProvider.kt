package com.meta.wearable.dat.core.internal.registration

import kotlinx.coroutines.flow.Flow

/** Interface for device detection providers that can monitor for target devices */
internal interface DeviceDetectionProvider {
  /** Flow of device availability status. Emits true when target devices are available. */
  val deviceAvailabilityStream: Flow<Boolean>

  /** Check if the provider is currently started */
  val isStarted: Boolean

  /** Start device detection monitoring */
  fun start()

  /** Stop device detection monitoring */
  fun stop()

  /** Check if target devices are currently available */
  fun checkForTargetDevices(): Boolean
}
