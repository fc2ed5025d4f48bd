/*
 * Holds one process-wide dumper; register replaces any earlier one, clear empties it.
 */
package com.meta.wearable.acdc.sdk.provider

/**
 * A static dumper registry
 */
object ACDCDumperRegistry {

  @Volatile var dumper: ACDCDumper? = null
    private set

  fun clear() {
    dumper = null
  }

  fun register(dumper: ACDCDumper) {
    this.dumper = dumper
  }
}
