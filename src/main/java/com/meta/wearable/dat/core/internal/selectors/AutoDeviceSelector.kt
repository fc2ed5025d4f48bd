/*
 * Turns a stream of device-id sets into a stream of the chosen device id, re-evaluating whenever
 * the id set changes or any device metadata update arrives. The metadata flow is primed with a
 * null emission so that combine can emit as soon as the first id set arrives. A scan keeps the
 * current choice while it stays in the set, connected and compatible, and otherwise picks the
 * first filter-passing device in comparator order. Only steps that change the choice reach the
 * output.
 */
package com.meta.wearable.dat.core.internal.selectors

import com.facebook.debug.log.BLog
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.internal.device.DeviceManager
import com.meta.wearable.dat.core.types.Device
import com.meta.wearable.dat.core.types.DeviceCompatibility
import com.meta.wearable.dat.core.types.DeviceIdentifier
import com.meta.wearable.dat.core.types.LinkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan

/**
 * Coordinates automatic device selection based on a caller-supplied comparator and filter.
 */
object AutoDeviceSelector {
  const val TAG = "DAT:CORE:AutoDeviceSelector"

  /**
   * Accumulator for the scan; shouldEmit marks steps whose selection differs from the previous
   * one.
   */
  private data class DeviceSelectionState(
      val devices: Set<DeviceIdentifier>,
      val selectedDevice: DeviceIdentifier?,
      val shouldEmit: Boolean,
  )

  // Check if the selected device is connected.
  private fun DeviceManager.isAvailable(device: DeviceIdentifier?): Boolean =
      device?.let { id ->
        val deviceMetadata = getDeviceMetadata(id)
        /**
         * A device with no metadata counts as not connected.
         */
        deviceMetadata?.linkState == LinkState.CONNECTED
      } ?: false

  @JvmStatic
  internal fun selectDevice(
      devices: Flow<Set<DeviceIdentifier>>,
      comparator: Comparator<Device>,
      filter: (Device) -> Boolean,
      deviceManager: DeviceManager = Wearables.deviceManager,
  ): Flow<DeviceIdentifier?> {
    // Combine device list updates with metadata updates to trigger re-evaluation
    return devices
        .combine(deviceManager.devicesMetadataUpdate.onStart<Device?> { emit(null) }) { deviceIds, _ ->
          deviceIds
        }
        .scan(
            DeviceSelectionState(
                devices = emptySet(),
                selectedDevice = null,
                shouldEmit = false,
            )
        ) { previousState, deviceIds ->
          // Determine if we need a new selection
          val currentSelection = previousState.selectedDevice
          // The initial null selection always fails these checks, so the first evaluation always
          // searches. Ids without metadata are dropped, and the filter is applied after sorting.
          // For example, with comparator order B, A and a filter rejecting B, A is chosen.
          val (selectedId, shouldEmit) =
              if (
                  !deviceIds.contains(currentSelection) ||
                      !deviceManager.isAvailable(currentSelection) ||
                      !deviceManager.isCompatible(currentSelection)
              ) {
                // Current selection is invalid, find new one using criteria
                val selectedId =
                    deviceIds
                        .mapNotNull { id ->
                          deviceManager.getDeviceMetadata(id)?.let { metadata -> id to metadata }
                        }
                        .sortedWith { (_, a), (_, b) -> comparator.compare(a, b) }
                        .firstOrNull { (_, metadata) -> filter(metadata) }
                        ?.first

                // If the old choice drops out and nothing qualifies, null is emitted. If nothing
                // qualifies from the start, null equals the initial selection, so nothing is
                // emitted.
                selectedId to (selectedId != currentSelection)
              } else {
                // Current selection is still valid
                currentSelection to false
              }

          DeviceSelectionState(
              devices = deviceIds,
              selectedDevice = selectedId,
              shouldEmit = shouldEmit,
          )
        }
        .filter { it.shouldEmit }
        .map { it.selectedDevice }
  }

  /**
   * Only COMPATIBLE passes. Missing metadata also fails and is logged with compatibility=null.
   */
  private fun DeviceManager.isCompatible(device: DeviceIdentifier?): Boolean {
    if (device == null) return false
    val metadata = getDeviceMetadata(device)
    val isCompatible = metadata?.compatibility == DeviceCompatibility.COMPATIBLE
    if (!isCompatible) {
      BLog.d(
          TAG,
          "Device $device is not compatible: compatibility=${metadata?.compatibility}",
      )
    }
    return isCompatible
  }
}
