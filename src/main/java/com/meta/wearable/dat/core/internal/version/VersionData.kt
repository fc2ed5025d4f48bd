/*
 * Holds a fixed table of firmware version strings keyed by device type, exposed as a read-only
 * Map, together with a minimum MWA version constant.
 */
package com.meta.wearable.dat.core.internal.version

import com.meta.wearable.dat.core.types.DeviceType

internal object VersionData {
  private val FirmwareVersions =
      mapOf(
          DeviceType.RAYBAN_META to "61695970104300100",
          DeviceType.OAKLEY_META_HSTN to "61695970104300100",
          DeviceType.OAKLEY_META_VANGUARD to "5584870066501290",
          DeviceType.RAYBAN_META_OPTICS to "5584870066501290",
          DeviceType.META_RAYBAN_DISPLAY to "59423430000000080",
      )

  /**
   * Typed as Map, so callers cannot add or replace entries through it.
   */
  internal val firmwareVersions: Map<DeviceType, String> = FirmwareVersions

  const val minMWAVersion: Int = 1
}
