/*
 * Holds one battery reading: charge level, charging flag, optional temperature, voltage, display
 * mode and charger warning. A fixed sentinel marks a reading as invalid, and the display mode
 * gives the scale it is shown on: 4 for dots, 100 for percentage.
 */
package com.meta.wearable.dat.mockdevice.internal.services

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode

@DataClassGenerate(equalsHashCode = Mode.KEEP, toString_uniqueJvmName = Mode.KEEP)
public data class Battery(
    val stateOfCharge: Long,
    val isCharging: Boolean,
    val temperature: Long = 0,
    val voltage: Long = 0,
    val displayMode: DisplayMode = DisplayMode.PERCENTAGE,
    val incompatibleChargerDetected: Boolean = false,
) {
  public enum class DisplayMode {
    DOTS
    ,
    PERCENTAGE
    ;

    public fun toScale(): Int =
        when (this) {
          DOTS -> 4
          PERCENTAGE -> 100
        }
  }

  /**
   * Only the exact value 255 is invalid, so any other number counts as valid, even one beyond the
   * display scale.
   */
  public val isValid: Boolean
    get() = stateOfCharge != BATTERY_INVALID_VALUE

  private companion object {
    const val BATTERY_INVALID_VALUE: Long = 255
  }
}
