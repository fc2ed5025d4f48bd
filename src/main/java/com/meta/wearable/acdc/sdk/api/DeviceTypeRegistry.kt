/*
 * Maps device identifiers to the integer device-type constants below and checks BLE vendor data.
 * Vendor data must be exactly four bytes: a two-byte vendor ID equal to META_VID, then a two-byte
 * product ID that byteArrayToInt reads high byte first. fromVendorData keeps that product ID only
 * if fromVendorDataInt recognises it, whereas isSupportedVendorData only rejects IDs in
 * unsupportedPids. Every lookup falls back to INVALID_DEVICE.
 */
package com.meta.wearable.acdc.sdk.api

import kotlin.collections.copyOfRange

/** Device type IDs and their Bluetooth vendor data signatures */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.PROPERTY,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.TYPEALIAS,
    AnnotationTarget.TYPE,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.FUNCTION,
)
public annotation class DeviceTypeRegistry {

  public companion object {
    public const val INVALID_DEVICE: Int = 0

    public const val RAYBAN_META: Int = 0x102 /* 258 */
    public const val META_RAYBAN_DISPLAY: Int = 0x103 /* 259 */
    public const val RAYBAN_META_OPTICS: Int = 0x106 /* 262 */
    public const val OAKLEY_META_HSTN: Int = 0x109 /* 265 */
    public const val OAKLEY_META_VANGUARD: Int = 0x108 /* 264 */
    public const val RAYBAN_META_GEN2: Int = 0x10A /* 266 */

    private val META_VID = byteArrayOf(0x01.toByte(), 0xAB.toByte())

    /** Product IDs that carry the vendor ID above but are not supported. */
    private val unsupportedPids: List<Int> = listOf(0x601)

    /**
     * Codes other than 3, 5, 7, 8 and 10 yield INVALID_DEVICE, and no code yields
     * RAYBAN_META_OPTICS.
     */
    public fun fromDeviceCode(deviceCode: Int): Int {
      return when (deviceCode) {
        3 -> RAYBAN_META
        5 -> META_RAYBAN_DISPLAY
        7 -> OAKLEY_META_VANGUARD
        8 -> OAKLEY_META_HSTN
        10 -> RAYBAN_META_GEN2
        else -> INVALID_DEVICE
      }
    }

    /**
     * Returns its input only when it equals a known constant, so 0x10A stays 0x10A while 0x601
     * becomes INVALID_DEVICE.
     */
    public fun fromVendorDataInt(deviceCode: Int): Int {
      return when (deviceCode) {
        RAYBAN_META -> RAYBAN_META
        META_RAYBAN_DISPLAY -> META_RAYBAN_DISPLAY
        RAYBAN_META_OPTICS -> RAYBAN_META_OPTICS
        OAKLEY_META_HSTN -> OAKLEY_META_HSTN
        OAKLEY_META_VANGUARD -> OAKLEY_META_VANGUARD
        RAYBAN_META_GEN2 -> RAYBAN_META_GEN2
        INVALID_DEVICE -> INVALID_DEVICE
        else -> INVALID_DEVICE
      }
    }

    private fun byteArrayToInt(byteArray: ByteArray): Int {
      // Masking with 0xFF undoes the sign extension of negative bytes; for example, bytes 0x01 and
      // 0x0A give (1 shl 8) or 10 = 0x10A.
      return (byteArray[0].toInt() and 0xFF shl 8) or (byteArray[1].toInt() and 0xFF)
    }

    /**
     * Determine device type from BLE vendor data. Vendor data format: [VID: 0x01AB, PID: 2 bytes]
     *
     * @param vendorData Raw vendor data from BLE advertisement
     * @return Device type constant (e.g., RAYBAN_META) or INVALID_DEVICE
     */
    public fun fromVendorData(vendorData: ByteArray): Int {
      // Checking the length first keeps the indexing below in bounds, and it rejects longer arrays
      // rather than reading only their first four bytes.
      if (vendorData.size != 4) return INVALID_DEVICE

      val vidBytes = vendorData.copyOfRange(0, 2)
      val pidBytes = vendorData.copyOfRange(2, 4)

      if (!vidBytes.contentEquals(META_VID)) return INVALID_DEVICE

      return fromVendorDataInt(byteArrayToInt(pidBytes))
    }

    /**
     * Accepts any product ID under META_VID except those in unsupportedPids, so 0x200 passes here
     * even though fromVendorData maps it to INVALID_DEVICE.
     */
    public fun isSupportedVendorData(vendorData: ByteArray): Boolean {
      if (vendorData.size != 4) return false

      val vidBytes = vendorData.copyOfRange(0, 2)
      val pidBytes = vendorData.copyOfRange(2, 4)

      if (!vidBytes.contentEquals(META_VID)) return false

      return !unsupportedPids.contains(byteArrayToInt(pidBytes))
    }

    public fun deviceTypeToString(deviceCode: Int): String {
      return when (deviceCode) {
        RAYBAN_META -> "RAYBAN_META"
        META_RAYBAN_DISPLAY -> "META_RAYBAN_DISPLAY"
        RAYBAN_META_OPTICS -> "RAYBAN_META_OPTICS"
        OAKLEY_META_HSTN -> "OAKLEY_META_HSTN"
        OAKLEY_META_VANGUARD -> "OAKLEY_META_VANGUARD"
        RAYBAN_META_GEN2 -> "RAYBAN_META_GEN2"
        INVALID_DEVICE -> "INVALID_DEVICE"
        else -> "INVALID_DEVICE"
      }
    }
  }
}
