package com.meta.wearable.dat.core.selectors

import com.meta.wearable.dat.core.types.DeviceIdentifier
import com.meta.wearable.sdk.concurrency.coroutines.WearableCoroutineScopes
import com.meta.wearable.sdk.concurrency.coroutines.WearableDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** Base implementation of DeviceSelector interface. */
abstract class DeviceSelectorBase(deviceFlow: Flow<DeviceIdentifier?>) : DeviceSelector {
  /**
   * Collection of the selector's flow runs in this scope on the io dispatcher. Nothing in this
   * class cancels it.
   */
  private val scope = WearableCoroutineScopes.applicationScope(WearableDispatchers.io())

  /**
   * Eagerly starts collecting at construction, so activeDevice() returns a value even with no
   * subscribers. It returns null until deviceFlow first emits.
   */
  private val activeDeviceState: StateFlow<DeviceIdentifier?> =
      deviceFlow.stateIn(scope, SharingStarted.Eagerly, initialValue = null)

  /**
   * If there is an active device, gets a Flow that gets updated with the most recent device
   */
  override fun activeDeviceFlow(): Flow<DeviceIdentifier?> = activeDeviceState

  /**
   * Gets the most recently set active device
   *
   * @return the active device identifier or null if it has not been set
   */
  override fun activeDevice(): DeviceIdentifier? = activeDeviceState.value
}
