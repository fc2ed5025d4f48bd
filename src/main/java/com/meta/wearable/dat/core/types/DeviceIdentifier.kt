package com.meta.wearable.dat.core.types

/**
 * Identifies a device for as long as it stays paired. Equal identifiers name the same device, so it
 * serves as a map key.
 *
 * @property identifier The device's stable id as hex; it is sent as the session name.
 */
data class DeviceIdentifier(val identifier: String) {
  /** From the device's stable id bytes. */
  constructor(
      deviceStableId: ByteArray
  ) : this(deviceStableId.joinToString("") { "%02x".format(it) })

  /**
   * Prints the bare hex id. For example, bytes 0x0a and 0xff give "0aff".
   */
  override fun toString(): String = identifier
}
